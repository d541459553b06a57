/*
 * Draws a vector path with an optional fill and stroke, optionally trimmed to part of its length.
 * When needsReset is set, handle appends the node list into the source path and trims it; when
 * only dirty is set, it just trims again. It then fills and strokes the trimmed path. The stroke
 * style is rebuilt only when strokeDirty is set or none exists yet.
 */
package unnamed;

import android.graphics.Path;

import java.util.List;

public final class TrimPathContent extends ListenerHolder {
    public ComposeRuntime fillBrush;
    public float fillAlpha = 1.0f;
    public List nodes;
    public boolean strokeDirty;
    public ComposeRuntime strokeBrush;
    public StrokeStyle strokeStyle;
    public float strokeAlpha;
    public int strokeCap;
    public int strokeJoin;
    public final LazyValue pathMeasure;
    public float strokeWidth;
    public float trimStart;
    public float miterLimit;
    public float trimOffset;
    public float trimEnd;
    public final PathHolder sourcePath;
    public PathHolder trimmedPath;
    public boolean dirty;
    public boolean needsReset;

    /**
     * Defaults are full opacity, a miter limit of 4 and the untrimmed range 0 to 1. The reset
     * flags start set, so the first draw builds the path and the stroke style.
     */
    public TrimPathContent() {
        int defaultValue;
        defaultValue = IntConstants.
                DEFAULT;
        this.nodes = EmptyList.
                INSTANCE;
        this.strokeAlpha = 1.0f;
        this.strokeCap = 0;
        this.strokeJoin = 0;
        this.miterLimit = 4.0f;
        this.trimEnd = 1.0f;
        this.needsReset = true;
        this.strokeDirty = true;
        PathHolder create;
        create = PathFactory.create();
        this.sourcePath = create;
        this.trimmedPath = this.sourcePath;
        LazyValue lazy;
        // The path measure helper is created on first use, so a path that is never trimmed never
        // allocates one.
        lazy = new SafeLazy(GlobalSettings.LAZY_MODE::getValue);
        this.pathMeasure = lazy;
    }

    @Override
    public final void handle(DrawScope drawScope) {
        if (this.needsReset) {
            // Both flags are cleared after this, so later draws reuse the cached paths until a
            // flag is set again.
            ComposeHost.appendTo(this.nodes, this.sourcePath);
            updatePath();
        } else if (this.dirty) {
            updatePath();
        }
        this.needsReset = false;
        this.dirty = false;
        ComposeRuntime fillBrush = this.fillBrush;
        if (fillBrush != null) {
            DensityConversions.

                    drawBrushPath(drawScope, this.trimmedPath, fillBrush, this.fillAlpha, null, 56);
        }
        ComposeRuntime strokeBrush = this.strokeBrush;
        if (strokeBrush != null) {
            StrokeStyle strokeStyle = this.strokeStyle;
            // Caching the StrokeStyle avoids a new one per frame; it is rebuilt from the current
            // width, miter limit, cap and join.
            if (this.strokeDirty || strokeStyle == null) {
                float strokeWidth = this.
                        strokeWidth;
                float miterLimit = this.
                        miterLimit;
                int strokeCap = this.
                        strokeCap;
                int strokeJoin = this.
                        strokeJoin;
                StrokeStyle newStrokeStyle;
                newStrokeStyle = new StrokeStyle(strokeCap, strokeJoin, strokeWidth, miterLimit, 16);
                this.strokeStyle = newStrokeStyle;
                strokeStyle = newStrokeStyle;
                this.
                        strokeDirty = false;
            }
            DensityConversions.

                    drawBrushPath(drawScope, this.trimmedPath, strokeBrush, this.strokeAlpha, strokeStyle, 48);
        }
    }

    public final void updatePath() {
        boolean evenOdd = false;
        float trimStart = this.trimStart;
        PathHolder pathHolder = this.sourcePath;
        // With the full 0 to 1 range the source path is drawn directly, and trimOffset is ignored
        // because the whole path shows anyway.
        if (trimStart == 0.0f &&
                this.trimEnd == 1.0f) {
            this.trimmedPath = pathHolder;
            return;
        } else if (Comparisons.

                areEqual(this.trimmedPath, pathHolder)) {
            // trimmedPath still aliases sourcePath, so a separate path is needed before segments
            // are extracted into it.
            PathHolder create;
            create = PathFactory.create();
            this.trimmedPath = create;
        } else {
            // Reuses the old trimmed path: rewind clears its contours, and the fill type goes back
            // to winding unless it was even-odd.
            if (this.trimmedPath.path.getFillType() == Path.FillType.EVEN_ODD) {
                evenOdd = true;
            }

            this.trimmedPath.path.rewind();
            this.trimmedPath.path.setFillType(evenOdd ? Path.FillType.EVEN_ODD : Path.FillType.WINDING);
        }
        LazyValue lazy;
        lazy = this.pathMeasure;
        android.graphics.PathMeasure pathMeasure = ((PathSegmentExtractor) lazy.getValue()).measure;
        Path path = pathHolder != null ? pathHolder.path : null;
        pathMeasure.setPath(path, false);
        float length = ((PathSegmentExtractor) lazy.getValue()).measure.getLength();
        // Shifts each trim fraction by the offset and wraps it with % 1.0. For length 100, start
        // 0.25, end 0.75 and offset 0.5, this gives start 75 and end 25. A trimEnd of 1.0 with no
        // offset wraps to 0.
        float segmentStart = (this.trimStart + this.trimOffset) % 1.0f *length;
        float segmentEnd = (this.trimEnd + this.trimOffset) % 1.0f *length;
        // A start past the end means the range crosses the path's start point, so it is drawn in
        // two pieces; the example above gives 75 to 100 and 0 to 25.
        if (segmentStart > segmentEnd) {
            ((PathSegmentExtractor) lazy.getValue()).extractSegment(segmentStart, length, this.trimmedPath);
            ((PathSegmentExtractor) lazy.getValue()).extractSegment(0.0f, segmentEnd, this.trimmedPath);
            return;
        }
        ((PathSegmentExtractor) lazy.getValue()).extractSegment(segmentStart, segmentEnd, this.trimmedPath);
    }

    @Override
    public final String toString() {
        return this.sourcePath.toString();
    }
}
