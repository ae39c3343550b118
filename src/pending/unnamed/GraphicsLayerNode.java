/*
 * Keeps a graphics layer's transform and layout state in step with a host view and its layer sets.
 * setPivot stores a new size and calls invalidate, which redraws the host view and queues the node
 * through setAttached(true) in the host's layers, or in overlayLayers while the host is drawing.
 * updateProperties then pushes size, pivot offset, density and direction to the LayerParams
 * backing, draws, and dequeues the node. getTransform rebuilds a 4x4 matrix only while dirtyMatrix
 * is set, and getInverseTransform caches its result in inverseMatrix.
 */
package unnamed;

import android.view.ViewParent;

public final class GraphicsLayerNode implements HostedLayer {
    public final HostContext view;
    public final ScrollAnimation invalidator;
    public final float[] transform;
    public final LayerDensity density;
    public final DirtyList dirtyList;
    /**
     * Packed float pair, x in the high 32 bits and y in the low, multiplied by size in
     * updateProperties to get the pivot offset; while it equals Unspecified.instance no offset is
     * computed.
     */
    public long pivot;
    /**
     * Packed size, width in the high 32 bits and height in the low, compared with layer.size to
     * decide whether the backing must be resized.
     */
    public long size;
    public int pivotSize;
    public LayoutDir layoutDirection;
    public DirectionMode direction;
    /**
     * Lazily allocated cache for getInverseTransform; NaN in element 0 records that the last check
     * returned null.
     */
    public float[] inverseMatrix;
    public ScreenDensity clip;
    public LayerOutline outline;
    public LayerParams layer;
    public BinaryCallback drawScope;
    public boolean dirtyMatrix;
    public boolean dirtyInverse;
    /**
     * True when the last computed transform is the identity, in which case getInverseTransform
     * returns the transform itself.
     */
    public boolean dirtyOnce;
    /**
     * Set while the node sits in one of the host's layer sets, waiting for updateProperties.
     */
    public boolean visible;
    public boolean attached;
    public boolean dirtyFlag;

    public GraphicsLayerNode(LayerParams layer, LayerDensity density, HostContext view, BinaryCallback drawScope, LayoutDir layoutDirection) {
        this.layer = layer;
        this.density = density;
        this.view = view;
        this.drawScope = drawScope;
        this.layoutDirection = layoutDirection;
        this.size = 9223372034707292159L;
        this.transform = Matrices.create();
        this.clip = Densities.empty();
        this.direction = DirectionMode.Ltr;
        this.dirtyList = new DirtyList();
        this.pivot = Unspecified.instance;
        this.dirtyOnce = true;
        this.invalidator = new ScrollAnimation(this, (byte) 1);
    }

    /**
     * Reuses the cache while dirtyInverse is clear; otherwise it recomputes the transform and
     * checks it against the cache with Delay.isSameMatrix. A NaN written into element 0 makes
     * every later clean call return null until dirtyInverse is set again.
     */
    public final float[] getInverseTransform() {
        float[] temp = this.inverseMatrix;
        if (temp == null) {
            temp = Matrices.create();
            this.inverseMatrix = temp;
        }
        if (!this.dirtyInverse) {
            if (Float.isNaN(temp[0])) {
                return null;
            }
            return temp;
        } else {
            this.dirtyInverse = false;
            float[] curr = getTransform();
            // An identity transform is its own inverse, so no cache work is needed.
            if (this.dirtyOnce) {
                return curr;
            }
            if (!Delay.isSameMatrix(curr, temp)) {
                temp[0] = Float.NaN;
                return null;
            }
            return temp;
        }
    }

    /**
     * The matrix is laid out column by column, with translation in elements 12 to 14, and is
     * rebuilt only while dirtyMatrix is set, so changed backing properties show up only after that
     * flag is raised.
     */
    public final float[] getTransform() {
        boolean dirtyMarker = this.dirtyMatrix;
        float[] matrix = this.transform;
        if (dirtyMarker) {
            float unpackSize;
            LayerParams m = this.layer;
            long pivot = m.pivotOffset;
            LayerBacking backing = m.backing;
            // An unspecified pivot is derived from the layer size
            if ((0x7fffffff7fffffffL & pivot) == 9205357640488583168L) {
                pivot = Utils.unpackSize(ComposeHelpers.packSize(this.size));
                unpackSize = Float.intBitsToFloat((int) (pivot >> 32));
            } else {
                unpackSize = Float.intBitsToFloat((int) (pivot >> 32));
            }
            float pivotX = unpackSize;
            // Pivot y is the low 32 bits of the packed value; x is the high 32 bits.
            float pivotY = Float.intBitsToFloat((int) (pivot & 0xffffffffL));
            float translationX = backing.getTranslationX();
            float translationY = backing.getTranslationY();
            float rotationZ = backing.getRotationZ();
            float rotationX = backing.getRotationX();
            float rotationY = backing.getRotationY();
            float scaleX = backing.getScaleX();
            float scaleY = backing.getScaleY();
            // Combine the rotations, scales and translation around the pivot into a 4x4 matrix
            double radiansZ = rotationZ * 0.017453292519943295;
            float sinZ = (float) Math.sin(radiansZ);
            float cosZ = (float) Math.cos(radiansZ);
            float negSinZ = -sinZ;
            float translateY = translationY * cosZ - 0.0F * sinZ;
            float offsetZ = 0.0F * cosZ + translationY * sinZ;
            double radiansX = rotationX * 0.017453292519943295;
            float sinX = (float) Math.sin(radiansX);
            float cosX = (float) Math.cos(radiansX);
            float negSinX = -sinX;
            float sinZsinX = sinZ * sinX;
            float sinZcosX = sinZ * cosX;
            float cosZsinX = cosZ * sinX;
            float cosZcosX = cosZ * cosX;
            float translateX = (offsetZ * sinX) + (translationX * cosX);
            float translateZ = (translationX * negSinX) + (offsetZ * cosX);
            double radiansY = rotationY * 0.017453292519943295;
            float sinY = (float) Math.sin(radiansY);
            float cosY = (float) Math.cos(radiansY);
            float negSinY = -sinY;
            float m00 = ((cosX * cosY) + (sinZsinX * sinY)) * scaleX;
            float m01 = cosZ * sinY * scaleX;
            float m02 = ((sinY * sinZcosX) + (cosY * negSinX)) * scaleX;
            float m10 = ((cosY * sinZsinX) + (negSinY * cosX)) * scaleY;
            float m11 = cosZ * cosY * scaleY;
            float m12 = ((cosY * sinZcosX) + (negSinY * negSinX)) * scaleY;
            float m20 = cosZsinX * 1.0F;
            float m21 = negSinZ * 1.0F;
            float m22 = cosZcosX * 1.0F;
            if (matrix.length >= 16) {
                matrix[0] = m00;
                matrix[1] = m01;
                matrix[2] = m02;
                matrix[3] = 0.0F;
                matrix[4] = m10;
                matrix[5] = m11;
                matrix[6] = m12;
                matrix[7] = 0.0F;
                matrix[8] = m20;
                matrix[9] = m21;
                matrix[10] = m22;
                matrix[11] = 0.0F;
                // Translation subtracts the scaled and rotated pivot and adds the pivot back,
                // keeping the pivot fixed: with scale 2, no rotation or translation and pivot (50,
                // 50), element 12 is 2*-50 + 50 = -50, so x 50 maps to 2*50 - 50 = 50.
                matrix[12] = (m00 * -pivotX) - (pivotY * m10) + translateX + pivotX;
                matrix[13] = (m01 * -pivotX) - (pivotY * m11) + translateY + pivotY;
                // Depth gets no pivot added back because the pivot has no z component.
                matrix[14] = (-pivotX * m02) - (pivotY * m12) + translateZ;
                matrix[15] = 1.0F;
            }
            this.dirtyMatrix = false;
            // Recorded so getInverseTransform can skip inversion for an identity result.
            this.dirtyOnce = ComposeHelpers.isIdentity(matrix);
        }
        return matrix;
    }

    /**
     * Does nothing while the node is already queued or dirtyFlag is set; otherwise it requests a
     * redraw of the host view and queues the node.
     */
    public final void invalidate() {
        if (this.visible || this.dirtyFlag) {
            return;
        }
        this.view.invalidate();
        setAttached(true);
    }

    /**
     * packedSize is stored as the layer position, x in the high 32 bits and y in the low; the
     * backing moves only when the value differs, but the view parent is told of the invalidation
     * either way.
     */
    public final void setSize(long packedSize) {
        boolean safeMode = HostContext.needsOffset();
        HostContext view = this.view;
        if (safeMode) {
            view.offsetBy(-4.0F);
        }
        LayerParams m = this.layer;
        if (!Offsets.isSame(m.position, packedSize)) {
            m.position = packedSize;
            long layerSize = m.size;
            m.backing.setLocation(layerSize, (int) (packedSize >> 32), (int) (packedSize & 0xffffffffL));
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(view, view);
        }
    }

    /**
     * Stores a new packed size and queues the node; an unchanged size returns before any offset or
     * invalidation.
     */
    public final void setPivot(long size) {
        if (Sizes.isSame(size, this.size)) {
            return;
        }
        if (HostContext.needsOffset()) {
            this.view.offsetBy(-4.0F);
        }
        this.size = size;
        invalidate();
    }

    /**
     * While the host is drawing, additions go to overlayLayers, created on first need, so layers
     * itself is not changed mid-draw; a removal during drawing leaves both sets as they are, with
     * visible already cleared.
     */
    public final void setAttached(boolean visible) {
        if (visible == this.visible) {
            return;
        }
        this.visible = visible;
        HostContext view = this.view;
        LayerSet layers = view.layers;
        boolean drawing = view.isDrawing;
        if (!visible) {
            if (!drawing) {
                layers.remove(this);
                LayerSet overlayLayers = view.overlayLayers;
                if (overlayLayers != null) {
                    overlayLayers.remove(this);
                    return;
                }
                return;
            }
            return;
        }
        if (!drawing) {
            layers.add(this);
            return;
        }
        LayerSet overlayLayers = view.overlayLayers;
        if (overlayLayers == null) {
            overlayLayers = new LayerSet();
            view.overlayLayers = overlayLayers;
        }
        overlayLayers.add(this);
    }

    public final void updateProperties() {
        LayerParams m;
        boolean safeMode = HostContext.needsOffset();
        // Only a queued node is processed, and setAttached(false) at the end takes it out of the
        // layer sets.
        if (this.visible) {
            if (!Unspecified.isSame(this.pivot, Unspecified.instance) && !Sizes.isSame(this.layer.size, this.size)) {
                m = this.layer;
                // Pivot fractions times the whole-pixel size give the offset: fractions (0.5, 0.5)
                // and size 200x100 give (100.0, 50.0), repacked with floatToRawIntBits.
                float scaledX = Float.intBitsToFloat((int) (pivot >> 32)) * (int) (this.size >> 32);
                float scaledY = Float.intBitsToFloat((int) (pivot & 0xffffffffL)) * (int) (this.size & 0xffffffffL);
                long pivotOffset = ((long) Float.floatToRawIntBits(scaledX) << 32) | (Float.floatToRawIntBits(scaledY) & 0xffffffffL);
                if (!Packed.isSame(m.pivotOffset, pivotOffset)) {
                    m.pivotOffset = pivotOffset;
                    m.backing.setPivotOffset(pivotOffset);
                }
            }
            m = this.layer;
            ScreenDensity clip = this.clip;
            DirectionMode direction = this.direction;
            long size = this.size;
            long currentSize = m.size;
            LayerBacking backing = m.backing;
            // Resizing re-applies the stored position, because setLocation takes size and position
            // together.
            if (!Sizes.isSame(currentSize, size)) {
                m.size = size;
                long position = m.position;
                backing.setLocation(size, (int) (position >> 32), (int) (position & 0xffffffffL));
                long sizeHint = m.sizeHint;
                // m.update() runs only when sizeHint holds this particular packed value.
                if (sizeHint == 9205357640488583168L) {
                    m.sizeChanged = true;
                    m.update();
                }
            }
            m.density = clip;
            m.direction = direction;
            m.invalidator = this.invalidator;
            // The invalidator built in the constructor is handed to the layer before it draws.
            backing.draw(clip, direction, m, m.drawState);
            this.setAttached(false);
        }
    }
}
