package io.rong.imlib.model;

import java.util.List;

/** Plain stand-in for the Rong IM SDK's MessageContent (not served by any registry). */
public abstract class MessageContent {
    public abstract List<String> getSearchableWord();
}
