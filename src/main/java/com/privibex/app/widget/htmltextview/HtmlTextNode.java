package com.privibex.app.widget.htmltextview;

/**
 * Represents a HTML string.
 */
public class HtmlTextNode implements HtmlNode {
}
