/*
 * Lists three app stores, each given a fixed integer code through the private constructor;
 * getDefault picks a store by checking, in declaration order, which one has code 0.
 */
package com.mivorio.dev393814.app373622;

public enum AppStore
{
    GOOGLE_PLAY(0),
    AMAZON_APP_STORE(1),
    SAMSUNG_APP_STORE(2);

    private final int code;

    private AppStore(int dbCode)
    {
        this.code = dbCode;
    }

    /**
     * Returns the first store whose code is 0, or GOOGLE_PLAY if none is.
     */
    public static AppStore getDefault()
    {
        // GOOGLE_PLAY is declared with code 0, so with the codes as written this first check
        // returns it.
        if (GOOGLE_PLAY.code == 0) {
            return GOOGLE_PLAY;
        }
        if (AMAZON_APP_STORE.code == 0) {
            return AMAZON_APP_STORE;
        }
        if (SAMSUNG_APP_STORE.code == 0) {
            return SAMSUNG_APP_STORE;
        }
        return GOOGLE_PLAY;
    }
}
