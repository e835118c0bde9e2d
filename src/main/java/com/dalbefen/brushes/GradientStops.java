/*
 * Lays stops end to end on one axis and finds the two stops around a position.
 */
package com.dalbefen.brushes;

public class GradientStops {
    public GradientStop stops[];

    protected GradientStops(GradientStop ... stops) {
        this.stops = stops;
        for (int i = 0; i < this.stops.length; ++i) {
            // Writes into the given stop objects, so a stop shared by two GradientStops would keep
            // only the later start position.
            this.stops[i].startPosition =
                    i == 0
                    ? 0
                    : this.stops[i - 1].startPosition + this.stops[i - 1].length;
        }
    }

    /**
     * Returns the last stop starting at or before p together with the first stop starting after
     * it; past every start, it returns the final stop with null.
     */
    public GradientStop[] segmentAt(float p) {
        GradientStop last = stops[0];
        for (GradientStop s : stops) {
            if (p < s.startPosition) {
                return new GradientStop[]{ last, s };
            }
            last = s;
        }

        return new GradientStop[] {stops[stops.length - 1], null};
    }
}
