/*
 * Checks that ImageHolder keeps copies of the matrices it is given, so changes the caller makes
 * afterwards don't reach what the getters return.
 */
package org.alrinix.etmz.ads;

import static org.junit.Assert.assertEquals;

import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHolderTest {

    @Test
    public void imageHolderKeepsCopiesOfItsMatrices() {
        Matrix matrix = new Matrix();
        matrix.setScale(2, 2);
        ImageHolder holder = new ImageHolder(null);
        holder.setMatrix(matrix);
        holder.setDrawMatrix(matrix);
        holder.setBaseMatrix(matrix);
        // Resetting the one shared 2x scale to identity after all three setters would change every
        // getter's result if the holder had kept the caller's reference.
        matrix.reset();
        Matrix scaled = new Matrix();
        scaled.setScale(2, 2);
        assertEquals(scaled, holder.getMatrix());
        assertEquals(scaled, holder.getDrawMatrix());
        assertEquals(scaled, holder.getBaseMatrix());
    }
}
