/*
 * Declares the package-private HtmlTagStyle class, which has no members.
 */
package com.privibex.app.widget.htmltextview;

class HtmlTagStyle {
}
