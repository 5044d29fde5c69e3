/*
 * Dispatches one of several zero-argument actions, chosen by kind, and casts the bound receiver to
 * the type that branch expects. Kind 0 clears the stored function-bar key order in preferences and
 * resets its state cell to EmptyItems. Kind 3 applies queued focus invalidations in three passes
 * over the manager's node sets. The other kinds invalidate a receiver, run an inactive-focus
 * callback, report whether a sync source is idle, build a content-capture handle for a view, or
 * clear or snapshot a host view's focus. Receiver and kind are fixed at construction, so an
 * instance always runs the same branch.
 */
package app.terminal.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ActionRunner2 extends v4.BoundFunctionRef implements func.types.Lambda0 {
  /**
   * General form: kind picks the branch in invoke, and the receiver must match that branch's cast.
   * The other values go to the superclass in its own parameter order: arity, flags, type,
   * receiver, name, signature.
   */
  public ActionRunner2(int arity, Object receiver, Class type, String name, String signature, int flags, int kind) {
    super(arity, flags, type, receiver, name, signature);
    this.kind = kind;
  }

  /**
   * Binds kind 0 to the given settings with arity 0 and no flags, described by the name and
   * signature of resetFunctionBarKeyOrder returning void.
   */
  public ActionRunner2(app.terminal.storage.TerminalSettings settings) {
    super(0, 0, app.terminal.storage.TerminalSettings.class, settings, "resetFunctionBarKeyOrder", "resetFunctionBarKeyOrder()V");
    this.kind = 0;
  }

  @Override
  public final Object invoke() {
    // Each branch returns a value: Unit for the side-effect actions, a boxed Boolean for kind 5, a
    // handle or null for kind 6, and the snapshot for any kind outside 0 to 7.
    switch (this.kind) {
      case 0:
        {
          app.terminal.storage.TerminalSettings settings = (app.terminal.storage.TerminalSettings) this.receiver;
          // apply writes in the background, so the state cell below is updated without waiting for
          // the removal to reach storage.
          settings.prefs.edit().remove("function_bar_key_order").apply();
          app.collections.EmptyItems empty = app.collections.EmptyItems.INSTANCE;
          J4.StateFlowCell keyOrder = settings.functionBarKeyOrder;
          // Replaces the order held by the flow cell with the shared EmptyItems instance, so
          // readers of functionBarKeyOrder no longer see the removed value.
          keyOrder.updateState(null, empty);
          Log.i("Terminal.Settings", "function_bar_key_order reset");
          return kotlin.Unit.INSTANCE;
        }
      // Kinds 1 and 2 run the same code: each only calls invalidate on the receiver.
      case 1:
        ((L.Invalidatable) this.receiver).invalidate();
        return kotlin.Unit.INSTANCE;
      case 2:
        ((L.Invalidatable) this.receiver).invalidate();
        return kotlin.Unit.INSTANCE;
      case 3:
        {
          // Kind 3 runs three passes in a fixed order. First it collects the target nodes
          // reachable from each queued properties node into focusTargets. Then it dispatches or
          // defers events for each queued event node. Last it re-evaluates each collected target.
          // The order matters: pass two tests membership in focusTargets, which pass one fills,
          // and pass three tests changedTargets, which pass two fills.
          M0.FocusInvalidations manager = (M0.FocusInvalidations) this.receiver;
          T.NodeSet propertiesSet = manager.focusProperties;
          Object[] propertiesElements = propertiesSet.elements;
          long[] propertiesMeta = propertiesSet.metadata;
          // The final metadata word is not scanned as a group, so the last group index is length
          // minus 2. A metadata array of length 1 gives -1, and the loop is skipped.
          int lastPropertiesGroup = propertiesMeta.length - 2;
          T.NodeSet targetSet = manager.focusTargets;
          // Each metadata word covers eight slots; a byte below 0x80 marks an occupied slot.
          if (lastPropertiesGroup >= 0) {
            int group = 0;
            while (true) {
              long word = propertiesMeta[group];
              // A group whose masked test equals the constant is skipped whole, with no per-slot
              // checks. Otherwise each of its eight bytes is tested below.
              if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                // This is 8 for each group before the last and 7 for the last. With a last group
                // of 2: at group 0, ~(-2) is 1 and 1 >>> 31 is 0, giving 8; at group 2, ~0 is -1
                // and -1 >>> 31 is 1, giving 7.
                int slotCount = 8 - (~(group - lastPropertiesGroup) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                  if ((word & 0xffL) < 128L) {
                    // The element index is group times 8 plus slot, so group 2, slot 5 reads
                    // element 21. The walk starts from that properties node's node field.
                    H0.ModNode propertiesNode = (H0.ModNode) (M0.PropertiesNode) propertiesElements[(group << 3) + slot];
                    H0.ModNode node = propertiesNode.node;
                    // Detached properties nodes are passed over and collect nothing, but the set
                    // is still cleared after the scan.
                    if (node.isAttached) {
                      x0.NodeVector pending = null;
                      // Walks the node itself and its delegates that carry kind bit 0x400, adding
                      // each TargetNode it meets to focusTargets. pending holds extra delegates
                      // when one delegating node yields more than one match. The loop runs until
                      // pop returns null.
                      while (node != null) {
                        if (node instanceof M0.TargetNode) {
                          targetSet.add((M0.TargetNode) node);
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof f1.DelegatingModNode) {
                          H0.ModNode delegate = ((f1.DelegatingModNode) node).delegate;
                          int matches = 0;
                          for (; delegate != null; delegate = delegate.child) {
                            if ((delegate.kindSet & 0x400) != 0) {
                              // On the first matching delegate the walk just moves on to it.
                              // pending is allocated only when a second match appears.
                              if (++matches == 1) {
                                node = delegate;
                              } else {
                                if (pending == null) {
                                  pending = new x0.NodeVector(new H0.ModNode[16]);
                                }
                                // On the second match, the first match (still held in node) moves
                                // into pending together with the new delegate, so neither is lost.
                                // Later matches go straight into pending.
                                if (node != null) {
                                  pending.add(node);
                                  node = null;
                                }
                                pending.add(delegate);
                              }
                            }
                          }
                          // With exactly one match, that delegate is re-examined at the top of the
                          // loop instead of popping, because it may itself be a target or another
                          // delegating node.
                          if (matches == 1) {
                            continue;
                          }
                        }
                        // Reached after a target, a node with no matching delegates, or several
                        // matches; the next node comes from pending.
                        node = f1.NodeTraversal.pop(pending);
                      }
                      H0.ModNode root = propertiesNode.node;
                      if (!root.isAttached) {
                        throw new IllegalStateException("visitChildren called on an unattached node");
                      }
                      // Second half of the visit: a depth-first stack of branches below the root.
                      // It is seeded with the root's first child, or through addChildren when the
                      // root has none.
                      x0.NodeVector branches = new x0.NodeVector(new H0.ModNode[16]);
                      H0.ModNode firstChild = root.child;
                      if (firstChild == null) {
                        f1.NodeTraversal.addChildren(branches, root);
                      } else {
                        branches.add(firstChild);
                      }
                      while (branches.isNotEmpty()) {
                        H0.ModNode entry = (H0.ModNode) branches.removeAt(branches.size - 1);
                        // If nothing in this branch's subtree carries bit 0x400, its children are
                        // pushed and the branch itself is not walked.
                        if ((entry.aggregateChildKindSet & 0x400) == 0) {
                          f1.NodeTraversal.addChildren(branches, entry);
                          continue;
                        }
                        // Goes down the child chain to the first node with bit 0x400, expands it
                        // through the same target and delegate walk, then breaks, so nothing
                        // deeper on that chain is visited from here.
                        for (; entry != null; entry = entry.child) {
                          if ((entry.kindSet & 0x400) != 0) {
                            x0.NodeVector childPending = null;
                            while (entry != null) {
                              if (entry instanceof M0.TargetNode) {
                                targetSet.add((M0.TargetNode) entry);
                              } else if ((entry.kindSet & 0x400) != 0 && entry instanceof f1.DelegatingModNode) {
                                H0.ModNode delegate = ((f1.DelegatingModNode) entry).delegate;
                                int matches = 0;
                                for (; delegate != null; delegate = delegate.child) {
                                  if ((delegate.kindSet & 0x400) != 0) {
                                    if (++matches == 1) {
                                      entry = delegate;
                                    } else {
                                      if (childPending == null) {
                                        childPending = new x0.NodeVector(new H0.ModNode[16]);
                                      }
                                      if (entry != null) {
                                        childPending.add(entry);
                                        entry = null;
                                      }
                                      childPending.add(delegate);
                                    }
                                  }
                                }
                                if (matches == 1) {
                                  continue;
                                }
                              }
                              entry = f1.NodeTraversal.pop(childPending);
                            }
                            break;
                          }
                        }
                      }
                    }
                  }
                  // Shifts the next slot's byte into the low eight bits tested above.
                  word >>= 8;
                }
                // Fewer than eight slots means the last group was just scanned, which ends the
                // group loop. The equality check below covers the case where the last group was
                // skipped whole.
                if (slotCount != 8) {
                  break;
                }
              }
              if (group == lastPropertiesGroup) {
                break;
              }
              group++;
            }
          }
          // Cleared only after targets have been gathered; the event and target passes below read
          // focusTargets, not this set.
          propertiesSet.clear();
          T.NodeSet eventSet = manager.focusEvents;
          Object[] eventElements = eventSet.elements;
          long[] eventMeta = eventSet.metadata;
          int lastEventGroup = eventMeta.length - 2;
          T.NodeSet changedSet = manager.changedTargets;
          if (lastEventGroup >= 0) {
            int group = 0;
            while (true) {
              long word = eventMeta[group];
              if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                int slotCount = 8 - (~(group - lastEventGroup) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                  if ((word & 0xffL) < 128L) {
                    M0.EventNode eventNode = (M0.EventNode) eventElements[(group << 3) + slot];
                    H0.ModNode eventModNode = (H0.ModNode) eventNode;
                    H0.ModNode node = eventModNode.node;
                    boolean attached = node.isAttached;
                    M0.FocusStateValue inactive = M0.FocusStateValue.Inactive;
                    // An event node whose node is not attached gets Inactive at once, and no
                    // targets are looked up for it.
                    if (!attached) {
                      eventNode.onFocusEvent(inactive);
                    } else {
                      // multiple becomes 1 once a second target is met. noneChanged drops to 0
                      // when a found target was collected in the first pass; that target is also
                      // recorded in changedTargets.
                      int multiple = 0;
                      int noneChanged = 1;
                      M0.TargetNode lastTarget = null;
                      x0.NodeVector pending = null;
                      while (node != null) {
                        if (node instanceof M0.TargetNode) {
                          M0.TargetNode target = (M0.TargetNode) node;
                          if (lastTarget != null) {
                            multiple = 1;
                          }
                          // A target already queued for re-evaluation is not reported here. Its
                          // event delivery is left to the target pass, which refreshes event nodes
                          // for targets in changedTargets.
                          if (targetSet.contains(target)) {
                            changedSet.add(target);
                            noneChanged = 0;
                          }
                          lastTarget = target;
                        } else if ((node.kindSet & 0x400) != 0 && node instanceof f1.DelegatingModNode) {
                          H0.ModNode delegate = ((f1.DelegatingModNode) node).delegate;
                          int matches = 0;
                          for (; delegate != null; delegate = delegate.child) {
                            if ((delegate.kindSet & 0x400) != 0) {
                              if (++matches == 1) {
                                node = delegate;
                              } else {
                                if (pending == null) {
                                  pending = new x0.NodeVector(new H0.ModNode[16]);
                                }
                                if (node != null) {
                                  pending.add(node);
                                  node = null;
                                }
                                pending.add(delegate);
                              }
                            }
                          }
                          if (matches == 1) {
                            continue;
                          }
                        }
                        node = f1.NodeTraversal.pop(pending);
                      }
                      H0.ModNode root = eventModNode.node;
                      if (!root.isAttached) {
                        throw new IllegalStateException("visitChildren called on an unattached node");
                      }
                      x0.NodeVector branches = new x0.NodeVector(new H0.ModNode[16]);
                      H0.ModNode firstChild = root.child;
                      if (firstChild == null) {
                        f1.NodeTraversal.addChildren(branches, root);
                      } else {
                        branches.add(firstChild);
                      }
                      while (branches.isNotEmpty()) {
                        H0.ModNode entry = (H0.ModNode) branches.removeAt(branches.size - 1);
                        if ((entry.aggregateChildKindSet & 0x400) == 0) {
                          f1.NodeTraversal.addChildren(branches, entry);
                        } else {
                          for (; entry != null; entry = entry.child) {
                            if ((entry.kindSet & 0x400) != 0) {
                              x0.NodeVector childPending = null;
                              while (entry != null) {
                                if (entry instanceof M0.TargetNode) {
                                  M0.TargetNode target = (M0.TargetNode) entry;
                                  if (lastTarget != null) {
                                    multiple = 1;
                                  }
                                  if (targetSet.contains(target)) {
                                    changedSet.add(target);
                                    noneChanged = 0;
                                  }
                                  lastTarget = target;
                                } else if ((entry.kindSet & 0x400) != 0
                                    && entry instanceof f1.DelegatingModNode) {
                                  H0.ModNode delegate = ((f1.DelegatingModNode) entry).delegate;
                                  int matches = 0;
                                  for (; delegate != null; delegate = delegate.child) {
                                    if ((delegate.kindSet & 0x400) != 0) {
                                      if (++matches == 1) {
                                        entry = delegate;
                                      } else {
                                        if (childPending == null) {
                                          childPending = new x0.NodeVector(new H0.ModNode[16]);
                                        }
                                        if (entry != null) {
                                          childPending.add(entry);
                                          entry = null;
                                        }
                                        childPending.add(delegate);
                                      }
                                    }
                                  }
                                  if (matches == 1) {
                                    continue;
                                  }
                                }
                                entry = f1.NodeTraversal.pop(childPending);
                              }
                              break;
                            }
                          }
                        }
                      }
                      // Only event nodes with no queued target are dispatched now. Two or more
                      // targets send the combined state, exactly one sends its own focus state,
                      // and none sends Inactive. For example, one target found and absent from
                      // focusTargets yields that target's getFocusState().
                      if (noneChanged != 0) {
                        eventNode.onFocusEvent(multiple != 0 ? M0.FocusEvents.combinedState(eventNode) : lastTarget != null ? lastTarget.getFocusState() : inactive);
                      }
                    }
                  }
                  word >>= 8;
                }
                if (slotCount != 8) {
                  break;
                }
              }
              if (group == lastEventGroup) {
                break;
              }
              group++;
            }
          }
          eventSet.clear();
          // Target pass: this set holds only the targets gathered in the first pass. The event
          // pass adds to changedTargets but not here.
          Object[] targetElements = targetSet.elements;
          long[] targetMeta = targetSet.metadata;
          int lastTargetGroup = targetMeta.length - 2;
          if (lastTargetGroup >= 0) {
            int group = 0;
            while (true) {
              long word = targetMeta[group];
              if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                int slotCount = 8 - (~(group - lastTargetGroup) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                  if ((word & 0xffL) < 128L) {
                    M0.TargetNode target = (M0.TargetNode) targetElements[(group << 3) + slot];
                    // Detached targets are skipped, but they are still dropped when the set is
                    // cleared.
                    if (target.isAttached) {
                      M0.FocusStateValue previous = target.getFocusState();
                      target.invalidateFocus();
                      // Event nodes are refreshed when invalidateFocus changed the state, or when
                      // the event pass deferred an event node to this target, so those deferred
                      // nodes get refreshed even if the state stayed the same.
                      if (previous != target.getFocusState() || changedSet.contains(target)) {
                        M0.FocusEvents.refreshEventNodes(target);
                      }
                    }
                  }
                  word >>= 8;
                }
                if (slotCount != 8) {
                  break;
                }
              }
              if (group == lastTargetGroup) {
                break;
              }
              group++;
            }
          }
          // Both sets are cleared before onApplied runs, so the callback sees empty work sets.
          targetSet.clear();
          changedSet.clear();
          manager.onApplied.invoke();
          // Each check calls illegalState with its message when a set holds nodes again after
          // being cleared, that is, when nodes were queued during the passes above or by
          // onApplied.
          if (!propertiesSet.isEmpty()) {
            K3.Errors.illegalState("Unprocessed FocusProperties nodes");
            throw null;
          }
          if (!eventSet.isEmpty()) {
            K3.Errors.illegalState("Unprocessed FocusEvent nodes");
            throw null;
          }
          if (!targetSet.isEmpty()) {
            K3.Errors.illegalState("Unprocessed FocusTarget nodes");
            throw null;
          }
          return kotlin.Unit.INSTANCE;
        }
      case 4:
        {
          androidx.compose.ui.focus.InactiveFocusHandler handler = (androidx.compose.ui.focus.InactiveFocusHandler) this.receiver;
          // Runs onInactive only when the handler's target currently reports Inactive; any other
          // state does nothing.
          if (handler.target.getFocusState() == M0.FocusStateValue.Inactive) {
            handler.onInactive.invoke();
          }
          return kotlin.Unit.INSTANCE;
        }
      case 5:
        {
          ai.mainfunc.terminal.data.sync.CloudMetaSource source = (ai.mainfunc.terminal.data.sync.CloudMetaSource) this.receiver;
          boolean idle;
          // The three conditions are read under source.lock so they form one consistent view. The
          // result is true only when the source is active, ready and has no pending operations,
          // and it is returned boxed.
          synchronized (source.lock) {
            idle = source.isActive() && source.ready && source.pendingOps.isEmpty();
          }
          return idle;
        }
      case 6:
        {
          View view = (View) this.receiver;
          int sdk = Build.VERSION.SDK_INT;
          // On API level 30 and above the view is first given capture importance value 1. Below
          // level 29 no session is looked up, and null is returned.
          if (sdk >= 30) {
            j1.CaptureApi30.setImportantForCapture(view, 1);
          }
          j1.CaptureSessionHandle handle = null;
          if (sdk >= 29) {
            ContentCaptureSession session = j1.CaptureApi29.getSession(view);
            // A handle wrapping the session and the view is returned only when the view has a
            // capture session; otherwise the result is null.
            if (session != null) {
              handle = new j1.CaptureSessionHandle(session, view);
            }
          }
          return handle;
        }
      case 7:
        {
          g1.ComposeHostView host = (g1.ComposeHostView) this.receiver;
          // Clears focus when the host is focused itself or holds a focused descendant; an
          // unfocused host is left alone.
          if (host.isFocused() || host.hasFocus()) {
            host.clearFocus();
          }
          return kotlin.Unit.INSTANCE;
        }
      default:
        // Any kind other than 0 to 7 returns the host's snapshotState result, so the receiver must
        // be a ComposeHostView.
        return ((g1.ComposeHostView) this.receiver).snapshotState();
    }
  }

  /**
   * Set at construction and never changed; selects the switch branch in invoke.
   */
  public final int kind;

}
