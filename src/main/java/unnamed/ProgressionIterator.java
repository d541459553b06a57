package unnamed;

import java.util.Iterator;

public final class ProgressionIterator implements Iterator, Marker {
    public final int kind;
    public final int end;
    public boolean hasNext;
    public final int step;
    public int nextValue;

    public ProgressionIterator(char first, char last, int step) {
        this.kind = 0;
        this.step = step;
        this.end = last;
        hasNext = step > 0 ? Comparisons.compare(first, last) <= 0 : Comparisons.compare(first, last) >= 0;
        nextValue = hasNext ? first : last;
    }

    public char nextChar() {
        int i = nextValue;
        if (i != end) {
            nextValue = step + i;
        } else {
            if (!hasNext) {
                ErrorReporter.throwNoSuchElement();
                return '\u0000';
            }
            hasNext = false;
        }
        return (char) i;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return hasNext;
            default:
                return hasNext;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return Character.valueOf(nextChar());
            default:
                return Integer.valueOf(nextInt());
        }
    }

    public ProgressionIterator(int first, int last, int step) {
        this.kind = 1;
        this.step = step;
        this.end = last;
        hasNext = step > 0 ? first <= last : first >= last;
        nextValue = hasNext ? first : last;
    }

    public int nextInt() {
        int i = nextValue;
        if (i != end) {
            nextValue = step + i;
        } else {
            if (!hasNext) {
                ErrorReporter.throwNoSuchElement();
                return 0;
            }
            hasNext = false;
        }
        return i;
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
