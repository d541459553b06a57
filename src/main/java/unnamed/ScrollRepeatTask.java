package unnamed;

/** While a scroll key is held, scrolls one more step and schedules itself again. */
public final class ScrollRepeatTask implements Runnable {
    public final ElementEditController controller;
    public final int direction;

    public ScrollRepeatTask(ElementEditController controller, int direction) {
        this.controller = controller;
        this.direction = direction;
    }

    @Override
    public void run() {
        // Each run sends one scroll step in direction.
        controller.sendMouseScroll(direction);
    }
}
