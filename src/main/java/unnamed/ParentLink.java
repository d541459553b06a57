package unnamed;

/**
 * Links a child job to its parent job: the parent cancels the child, the child reports failures
 * to the parent.
 */
public final class ParentLink implements ParentHandle {
    public final JobBase parent;
    public final JobBase child;

    public ParentLink(JobBase parent, JobBase child) {
        this.parent = parent;
        this.child = child;
    }

    /**
     * Returns the parent, not the child.
     */
    public JobBase job() {
        return this.parent;
    }

    @Override
    public boolean handleCause(Throwable cause) {
        // The child's failure goes to the parent; the result says whether the parent handled it.
        return this.parent.handleException(cause);
    }

    @Override
    public Job2 getParent() {
        return this.parent;
    }

    @Override
    public void dispose() {
        // Detaching removes this link from the parent's children.
        this.parent.removeChild(this);
    }
}
