// Stand-in for the Cocos2d-x project template's AppActivity (the game engine, not rebuilt): the
// game's activity class, a Cocos2dxActivity.
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
