package com.norvelin.filipinokoreantranslator.Utils;

/**
 * Keys used to tell fragment events apart on the event bus.
 */
public class Constants {
    /**
     * for events of fragments
     */
    public static  String FragmentFav="FragmentFav";

}
