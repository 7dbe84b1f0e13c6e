package com.privibex.app.widget.htmltextview;

/**
 * Represents a style with a link.
 */
public class HtmlLinkNode implements HtmlNode {
    /**
     * The target link.
     */
    public String url;
}
