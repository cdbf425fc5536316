package com.esprit.espritapp;

/**
 * EventBus event carrying a plain text message, e.g. the checkout state changes
 * ("de.wysiwyg.esprit.insideCheckout") that EShopWebViewClient posts and EShopWebViewFragment
 * receives in onEvent.
 */
public class MessageEvent {

    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
