/*
 * Builds 2D value noise. rawNoise hashes integer lattice points, smoothNoise blurs them,
 * valueNoise interpolates within a cell, and fractalNoise sums octaves.
 */
package com.dalbefen;

public class NoiseGenerator {

	public double rawNoise(int x, int y){
	    int n = x + y * 57;
	    n = (n << 13) ^ n;
	    // Masking keeps the hash non-negative and the scale maps it into [0, 2), so results fall
	    // in (-1, 1].
	    return (1.0 - ( (n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff)* 9.31322574615478e-10);    
	}
	
	public double smoothNoise(int x, int y){
	    // The weights sum to one: four corners at 1/16, four edges at 1/8 and the centre at 1/4.
	    return (rawNoise(x-1, y-1)+rawNoise(x+1, y-1)+
	           rawNoise(x-1, y+1)+rawNoise(x+1, y+1))*0.0625 +
	           (rawNoise(x-1, y)+rawNoise(x+1, y)+rawNoise(x, y-1)+
	           rawNoise(x, y+1)) * 0.125 +
	           rawNoise(x, y)*0.25;
	}
	
	public double lerp(double a, double b, double f) {
        return a * (1.0 - f) + b * f;
    }

    public double valueNoise(double x, double y) {

        int ix = (int)x;
        int iy = (int)y;
        
        double s = smoothNoise(ix, iy);
        double t = smoothNoise(ix + 1, iy);
        double u = smoothNoise(ix, iy + 1);
        double v = smoothNoise(ix + 1, iy + 1);
        
        // These fractional offsets within the cell drive bilinear interpolation across the four
        // smoothed corners.
        double xf = x - ix;
        double yf = y - iy;
        
        double p1 = lerp(s, t, xf);
        double p2 = lerp(u, v, xf);
        double pn = lerp(p1, p2, yf);
        return pn;
    }
	
    public double fractalNoise(double x, double y, double persistence, int octaves) {
        double result = 0.0f;
        double amplitude = 1.0f;
        int frequency = 1;
        // Example: persistence 0.5 with 3 octaves adds amplitudes 1, 0.5 and 0.25 at frequencies
        // 1, 2 and 4; zero octaves returns 0.
        for (int i = 0; i < octaves; i++) {
        	result += amplitude * valueNoise(x * frequency, y * frequency);
        	frequency <<= 1;
        	amplitude *= persistence;
        }
        return result;
    }
}
