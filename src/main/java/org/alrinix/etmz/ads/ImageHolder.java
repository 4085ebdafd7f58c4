/*
 * Holds one bitmap with three optional transformation matrices, a pressed state, a flag and an
 * index. Each matrix setter stores a copy, so later changes to the caller's matrix do not reach
 * the holder. The getters return the stored instance itself, so changes made through it do.
 */
package org.alrinix.etmz.ads;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageHolder {
    public Bitmap bitmap;
    private boolean flag;
    private int index = -1;
    private Matrix baseMatrix;
    /**
     * matrix, drawMatrix and baseMatrix all stay null until their setters are first called.
     */
    private Matrix matrix = null;
    private Matrix drawMatrix = null;
    private boolean pressed;

    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.pressed = false;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = new Matrix(matrix);
    }

    public void setDrawMatrix(Matrix matrix) {
        this.drawMatrix = new Matrix(matrix);
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    public void press() {
        this.pressed = true;
    }

    public void release() {
        this.pressed = false;
    }

    public boolean isFlagged() {
        return flag;
    }

    public void setFlagged(boolean flag) {
        this.flag = flag;
    }

    public Matrix getBaseMatrix() {
        return baseMatrix;
    }

    public void setBaseMatrix(Matrix baseMatrix) {
        this.baseMatrix = new Matrix(baseMatrix);
    }
}
