/*
 * Keeps two volatile fields, state and value, plus a data object. The registrar constructor seeds
 * them with initial objects and an empty list, then registers a callback bound to this queue. The
 * source constructor sets only data and leaves both volatile fields null.
 */
package unnamed;

import java.util.ArrayList;

public final class TaskQueue {
   public volatile Object state;
   public final Object data;
   public volatile Object value;

   public TaskQueue(Registrar registrar) {
      InitialState initialState = new InitialState();
      SwitchValue initialValue = new SwitchValue(11);
      this.state = initialState;
      this.data = new ArrayList();
      this.value = initialValue;
      // Registration comes last, so the callback only sees a queue whose fields are already set.
      registrar.register(new TaskQueueCallback(this));
   }

   public TaskQueue(QueueSource source) {
      this.data = source;
   }
}
