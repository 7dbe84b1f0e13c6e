/*
 * Declares the package-private HtmlParserState class, which has no members.
 */
package com.privibex.app.widget.htmltextview;

class HtmlParserState {
}
