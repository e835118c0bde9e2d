/*
 * Builds a new, unattached brush for a BrushType, one fresh instance per call. The caller must
 * attach it to a renderer before init, spawn or updateAll, because shown implementations of those
 * read state or renderer.
 */
package com.dalbefen.brushes;

public class BrushFactory {

    // ============================================================
    // FACTORY
    // ============================================================
    public static Brush create(BrushType type) {
        Brush brush;
        // A null type throws NullPointerException at this switch.
        switch (type) {
            case NONE:
                brush = new NoneBrush();
                break;

            case BRIGHTNESS:
                brush = new BrightnessBrush();
                break;
            case DARKNESS:
                brush = new DarknessBrush();
                break;
            case COMPANION:
                brush = new CompanionBrush();
                break;
            case RAINBOW:
                brush = new RainbowBrush();
                break;

            case FIREHEAD:
                brush = new FireHeadBrush();
                break;
            case FIRETAIL:
                brush = new FireTailBrush();
                break;
            // Class names do not always follow the constant names. HEADDOUBLE maps to
            // FireDoubleBrush, and HEADDOUBLEPERLIN to FireDoublePerlinBrush.
            case HEADDOUBLE:
                brush = new FireDoubleBrush();
                break;
            case HEADDOUBLEPERLIN:
                brush = new FireDoublePerlinBrush();
                break;

            case ICEHEAD:
                brush = new IceHeadBrush();
                break;
            // ICEDRAGON maps to IcePerlinHeadBrush.
            case ICEDRAGON:
                brush = new IcePerlinHeadBrush();
                break;
            case ICEDOUBLE:
                brush = new IceDoubleBrush();
                break;
            case ICEDOUBLEPERLIN:
                brush = new IceDoublePerlinBrush();
                break;

            case NEONHUE:
                brush = new NeonHueBrush();
                break;
            // NEONHEAD maps to NeonPerlinBrush.
            case NEONHEAD:
                brush = new NeonPerlinBrush();
                break;
            case NEONDOUBLE:
                brush = new NeonDoubleBrush();
                break;
            case NEONDOUBLEPERLIN:
                brush = new NeonDoublePerlinBrush();
                break;

            case GIFT1:
                brush = new GiftOneBrush();
                break;
            case GIFT2:
                brush = new GiftTwoBrush();
                break;
            case GIFT3:
                brush = new GiftThreeBrush();
                break;
            case GIFT4:
                brush = new GiftFourBrush();
                break;

            // All 21 BrushType constants have a case above, so this null branch is unreachable
            // with the current constants.
            default:
                brush = null;
        }
        return brush;
    }
}
