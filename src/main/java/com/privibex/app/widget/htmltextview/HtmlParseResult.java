/*
 * Immutable outcome of a parse: createSuccess keeps the given span and image lists with success
 * true, while createFailure sets success false and leaves both lists null, so callers must check
 * success before reading either list.
 */
package com.privibex.app.widget.htmltextview;

import java.util.List;

/**
 * Holds whether parsing succeeded and the two lists it produced.
 */
class HtmlParseResult {
    public final boolean success;

    public final List<Object> spans;

    public final List<Object> images;

    public static HtmlParseResult createSuccess(final List<Object> spans, final List<Object> images) {
        return new HtmlParseResult(true, spans, images);
    }

    public static HtmlParseResult createFailure() {
        return new HtmlParseResult(false, null, null);
    }

    private HtmlParseResult(final boolean success, final List<Object> spans, final List<Object> images) {
        this.success = success;
        this.spans = spans;
        this.images = images;
    }
}
