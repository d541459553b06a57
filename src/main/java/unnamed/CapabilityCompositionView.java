/*
 * Hosts composable content inside an Android view for the capability diagnostic screen. setContent
 * stores the content in an observable state and raises the flag reported by
 * getShouldCreateCompositionOnAttachedToWindow, and Content reads that state back and invokes it
 * with the given composer. If the view is already attached when content is set, the composition is
 * built at once; otherwise creation is left for a later attach.
 */
package unnamed;

import com.limelight.preferences.CapabilityDiagnosticActivity;

import java.lang.ref.WeakReference;

public final class CapabilityCompositionView extends ComposeHostView {
   /**
    * Starts holding null, so Content draws nothing until setContent has run.
    */
   public final MutableValue contentState;
   public boolean shouldCreateComposition;

   public static void getShouldCreateCompositionOnAttachedToWindow$annotations() {
   }

   @Override
   public CharSequence getAccessibilityClassName() {
      return CapabilityCompositionView.class.getName();
   }

   @Override
   public void Content(Composer composer, int changed) {
      ComposableContent content = (ComposableContent) this.contentState.getValue();
      if (content != null) {
         content.invoke(composer, 0);
      }
   }

   @Override
   public boolean getShouldCreateCompositionOnAttachedToWindow() {
      return this.shouldCreateComposition;
   }

   public final void setContent(ComposableContent content) {
      // Raised before the content is stored, so that an attach happening after this call also
      // creates the composition.
      this.shouldCreateComposition = true;
      this.contentState.setValue(content);
      if (this.isAttachedToWindow()) {
         if (this.parentReference == null && !this.isAttachedToWindow()) {
            Preconditions2.failState("createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference.");
         } else {
            this.ensureComposition();
         }
      }
   }

   /**
    * Clipping is turned off for both children and padding so that content may draw outside its
    * bounds, and the view is marked important for accessibility.
    */
   public CapabilityCompositionView(CapabilityDiagnosticActivity activity) {
      super(activity, null, 0);
      this.setClipChildren(false);
      this.setClipToPadding(false);
      this.setImportantForAccessibility(1);
      // The attach listener keeps only a weak reference to this view; both listeners are handed to
      // the disposer so they can be undone together.
      WeakAttachListener attachListener = new WeakAttachListener(6, new WeakReference(this));
      this.addOnAttachStateChangeListener(attachListener);
      ContainerListener containerListener = new ContainerListener(this);
      TextLayout.holderFor(this).listeners.add(containerListener);
      this.disposer = new CleanupAction(this, attachListener, containerListener, 4);
      this.contentState = CallbackRegistry.mutableStateOf((PropagatedState)null);
   }
}
