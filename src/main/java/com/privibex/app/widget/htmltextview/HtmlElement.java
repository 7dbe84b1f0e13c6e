/*
 * Declares the package-private HtmlElement class, which has no members.
 */
package com.privibex.app.widget.htmltextview;

class HtmlElement {
}
