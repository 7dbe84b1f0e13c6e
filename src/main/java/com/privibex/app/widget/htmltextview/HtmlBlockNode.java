package com.privibex.app.widget.htmltextview;

/**
 * Represents a block style of elements.
 */
public class HtmlBlockNode implements HtmlNode {
}
