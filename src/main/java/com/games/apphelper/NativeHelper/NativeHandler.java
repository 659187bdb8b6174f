/*
 * Contract for a bridge command handler: respond returns a reply string or null, and execute acts
 * without replying.
 */
package com.games.apphelper.NativeHelper;

import java.util.Map;

interface  NativeHandler {
    public String respond(Map<String, Object>  params);
    public void execute(Map<String, Object>  params);
}
