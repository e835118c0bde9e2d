/*
 * Canvas controller for the wallpaper engine; it starts paused and keeps a link back to its
 * engine.
 */
package com.telvirio;

import com.dalbefen.silkelements.SilkCanvasController;

class EngineScene extends SilkCanvasController
{
    final SilkEngine engine;

    EngineScene(SilkEngine silkEngine) {
        this.engine = silkEngine;
        this.paused = true;
    }
}
