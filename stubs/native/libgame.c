/*
 * Stand-in for the game's native library (libgame.so), the cocos2d-x engine and its scenes, which
 * cannot run here. It holds no code: the game screens can load it, and no scene is drawn.
 */
