/*
 * Holds per-request state tied to an Owner: flag bits, a pending task, a handler and store
 * references. release marks the owner released, clears its handler queue and drops the references;
 * afterwards hasPendingTask returns false and dispatch returns IGNORED, since both check owner
 * first.
 */
package unnamed;

public final class RequestState {
   public int flags;
   public Task pendingTask;
   public ComposableLambda handler;
   public int token;
   public InstanceStore store;
   public IntegrationMap integrations;
   public Owner owner;

   public RequestState(Owner owner) {
      this.owner = owner;
   }

   public final void release() {
      Owner owner = this.owner;
      if (owner != null) {
         owner.released = true;
         owner.handlerQueue.clear();
      }

      this.owner = null;
      this.store = null;
      this.integrations = null;
      this.handler = null;
   }

   // Bit 0x20 of flags holds the flagged state.
   public final void setFlagged(boolean flagged) {
      int flags = this.flags;
      // E.g. flags 0x05 becomes 0x25 when set and stays 0x05 when cleared.
      this.flags = flagged ? flags | 0x20 : flags & ~0x20;
   }

   public final boolean hasPendingTask() {
      if (this.owner != null) {
         Task pendingTask = this.pendingTask;
         if (pendingTask != null ? pendingTask.isActive() : false) {
            return true;
         }
      }

      return false;
   }

   public final DispatchResult dispatch(Object payload) {
      Owner owner = this.owner;
      if (owner != null) {
         // A null result from the owner also falls back to IGNORED.
         DispatchResult result = owner.dispatch(this, payload);
         if (result != null) {
            return result;
         }
      }

      return DispatchResult.IGNORED;
   }
}
