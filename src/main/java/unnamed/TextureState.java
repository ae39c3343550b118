/*
 * Holds a texture's fixed size, a 16-element matrix and a 4-element viewport allocated zeroed,
 * plus a mutable unit, dirty flag and minification filter that starts as GL_LINEAR.
 */
package unnamed;

import android.opengl.GLES20;

public final class TextureState {
    public final int width;
    public final int height;
    public final float[] matrix;
    public final int[] viewport;
    public int textureUnit;
    public boolean dirty;
    public int minFilter;

    public TextureState(String name, int width, int height) {
        this.width = width;
        this.height = height;
        this.matrix = new float[16];
        this.viewport = new int[4];
        this.minFilter = GLES20.GL_LINEAR;
    }
}
