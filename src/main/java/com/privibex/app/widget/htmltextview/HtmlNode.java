package com.privibex.app.widget.htmltextview;

/**
 * The tree node represents whether a html string or a tag string.
 */
public interface HtmlNode {

}
