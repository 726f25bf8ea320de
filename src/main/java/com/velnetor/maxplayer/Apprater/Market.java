/*
 * Provides a store link: subclasses build the URI, and the package name comes from a static
 * override if one was set, else from the context.
 */
package com.velnetor.maxplayer.Apprater;

import android.content.Context;
import android.net.Uri;

public abstract class Market {
    protected static String packageName;

	public void overridePackageName(String packageName){
        Market.packageName = packageName;
    }

    protected static String getPackageName(Context context) {
        return (packageName == null) ?
            context.getPackageName() : packageName;
    }

	protected abstract Uri getMarketURI(Context context);
}
