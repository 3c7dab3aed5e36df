/*
 * Static helpers for the app. sendEvent wraps a key, a flag and a message in a MessageEvent and
 * posts it on the default EventBus. The other methods load a font file from the app's assets and
 * apply it to a given TextView or Button.
 */
package com.norvelin.filipinokoreantranslator.Utils;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

public class Util {
    /**
     * Subscribers registered on the default bus receive the event; FragmentSearches sends key
     * Constants.FragmentFav with the message "keyword:result".
     */
    public static void sendEvent(String key, boolean statusChanged, String msg) {

        MessageEvent event = new MessageEvent();
        event.setKey(key);
        event.setStatusChanged(statusChanged);
        event.setMesssage(msg);
        EventBus.getDefault().post(event);
    }
    /**
     * Each call creates a new Typeface from the asset path; nothing here caches it between calls.
     */
    public static void setArialTypeFace(AssetManager assets, TextView textview)
    {
        textview.setTypeface(Typeface.createFromAsset(assets, "fonts/Arial-Regular.ttf"));

    }
    public static void setArialBoldTypeFace(AssetManager assets, TextView textview)
    {
        textview.setTypeface(Typeface.createFromAsset(assets, "fonts/ArialBold.ttf"));

    }
    public static void setTimesNewRomanTypeFace(AssetManager assets,TextView textview)
    {
        textview.setTypeface(Typeface.createFromAsset(assets, "fonts/TimesNewRoman.ttf"));

    }
    public static void setTimesNewRomanButton(AssetManager assets,Button button)
    {
        button.setTypeface(Typeface.createFromAsset(assets, "fonts/TimesNewRoman.ttf"));

    }

    public static void setArialButton(AssetManager assets,Button button)
    {
        button.setTypeface(Typeface.createFromAsset(assets, "fonts/Arial-Regular.ttf"));

    }
    public static void setArialBoldButton(AssetManager assets,Button button)
    {
        button.setTypeface(Typeface.createFromAsset(assets, "fonts/ArialBold.ttf"));

    }
}
