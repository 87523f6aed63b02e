package com.mivorio.dev393814.app373622;

/**
 * Actions that can be performed for an RSS link.
 */
public enum LinkAction
{
    /**
     * Shows the feed item's own content.
     */
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
