package com.drareNix.tingche.okhttp;

/**
 * An action of the web pages, held by AppConfig.setWebAction.
 */
public interface WebAction {
}
