package android.app.wallpaper;

/**
 * Robolectric 4.18's ShadowWallpaperManager names this API 36 class in its fields and methods, so
 * WallpaperManager cannot load under the SDK 35 runtime the tests use without it. The shadow only
 * stores and returns it; nothing here uses it.
 */
public final class WallpaperDescription {
}
