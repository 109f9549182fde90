/*
 * Drives a connection to a paired watch as a state machine on the main looper, ordered by
 * InnerState. connect() starts two long-lived listener workers and moves to START. Each state then
 * launches one worker: a node finder, a connect checker on the chosen node's state LiveData, and a
 * remote checker. Each worker's result comes back through a stored observer and moves the machine
 * forward or into FAIL. setInnerState is the single path for transitions: it cancels workers at or
 * above a lower target state, posts the matching ConnectionStatus, and tags each new worker with
 * its state. All fields are meant to be touched only on the main thread, which every public entry
 * point either is on or reposts to.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meizu.mlink.sdk.Node;
import com.meizu.wear.meizupay.remote.Connection;
import com.meizu.wear.meizupay.remote.ConnectionStatus;
import com.meizu.wear.meizupay.remote.LogProxy;
import com.meizu.wear.meizupay.remote.RemoteError;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>a MLink connection to peer device.
 * <p>to establish a connection, perform following works in turn:
 *   1. find remote nodes
 *   2. listen remote node status, wait for remote node status becomes connected
 *   3. check remote node
 */
class MLinkConnection extends Connection {
    /**
     * Shared by every instance; transitions, status posts and checker timeouts all run on its
     * looper, and this connection posts with itself as token so disconnect can drop them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Guards the two listener workers so repeated connect() calls create them once, and
     * disconnect() tears them down once.
     */
    public boolean started;

    /**
     * Ordinal comparisons on this value gate every transition, so it must only change inside
     * setInnerState.
     */
    public InnerState state;
    /**
     * Node id to last known node state; the same LiveData instance is handed to
     * MLinkNodeConnectChecker, so values posted here reach a running checker.
     */
    public final Map<String, MutableLiveData<Integer>> nodeStates;
    /**
     * Set only from the first entry of a successful finder result; cleared on FAIL, IDLE, or when
     * the node drops out of the node list.
     */
    public Node currentNode;

    public AbsObservableWorker<?> nodesChangedWorker;
    public AbsObservableWorker<?> nodesStateWorker;
    /**
     * Running per-state workers in launch order; each is tagged with the state that started it so
     * backward transitions know what to cancel.
     */
    public final LinkedList<AbsObservableWorker<?>> workers;

    /**
     * Stored as fields because each method reference evaluation is a new object;
     * AbsObservableWorker.observe compares by identity and LiveData removes observers by instance.
     */
    public final Observer<List<Node>> nodesChangedObserver = this::dispatchNodesChanged;
    public final Observer<MLinkNodesStateListener.NodeState> nodesStateObserver = this::dispatchNodeState;
    public final Observer<ResultWrapper<List<Node>>> nodeFinderObserver = this::dispatchNodeFinderResult;
    public final Observer<Boolean> nodeConnectCheckerObserver = this::dispatchRemoteNodeConnected;
    public final Observer<ResultWrapper<Boolean>> remoteCheckerObserver = this::dispatchRemoteCheckerResult;

    public MLinkConnection() {
        super();

        state = InnerState.IDLE;
        nodeStates = new HashMap<>(1);

        currentNode = null;

        nodesChangedWorker = null;
        nodesStateWorker = null;
        workers = new LinkedList<>();
    }

    @Override
    public void connect() {
        // Off the main thread the call is reposted rather than run, so connect() returns before
        // any state changes.
        if(Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(MLinkConnection.this::connect);
            return;
        }

        log("connect");

        if (!started) {
            started = true;

            if (nodesStateWorker == null) {
                nodesStateWorker = new MLinkNodesStateListener();
                AbsObservableWorker.observeWorker(nodesStateWorker, nodesStateObserver);
                AbsObservableWorker.startWorker(nodesStateWorker);
            }

            if (nodesChangedWorker == null) {
                nodesChangedWorker = new MLinkNodesChangedListener();
                AbsObservableWorker.observeWorker(nodesChangedWorker, nodesChangedObserver);
                AbsObservableWorker.startWorker(nodesChangedWorker);
            }
        }

        // Only FAIL and IDLE lie below START, so connect() restarts from those and is a no-op
        // while a connection is in progress or done.
        if (state.ordinal() < InnerState.START.ordinal()) {
            setInnerState(InnerState.START);
        } else {
            log("current innerState: " + state);
        }

    }

    private void dispatchNodesChanged(List<Node> nodes) {
        this.onNodesChanged(nodes);
    }
    private void dispatchNodeState(MLinkNodesStateListener.NodeState nodeState) {
        this.onNodeStateChanged(nodeState);
    }

    private void dispatchNodeFinderResult(ResultWrapper<List<Node>> result) {
        onNodeFinderResult(result);
    }

    private void dispatchRemoteNodeConnected(Boolean connected) {
        onRemoteNodeConnectedChanged(connected);
    }

    private void dispatchRemoteCheckerResult(ResultWrapper<Boolean> result) {
        onNodeRemoteCheckerResult(result);
    }

    @Override
    public void disconnect() {
        if (Looper.myLooper() != mainHandler.getLooper()) {
            mainHandler.post(MLinkConnection.this::disconnect);
            return;
        }

        log("disconnect");
        // A second disconnect() without a connect() in between does nothing.
        if (started) {
            started = false;

            if (nodesChangedWorker != null) {
                AbsObservableWorker.cancelWorker(nodesChangedWorker);
                nodesChangedWorker = null;
            }

            if (nodesStateWorker != null) {
                AbsObservableWorker.cancelWorker(nodesStateWorker);
                nodesStateWorker = null;
            }

            // This runs before setInnerState(IDLE), so the idle status that call posts is kept. It
            // drops only the pending state changes and status posts of this connection.
            mainHandler.removeCallbacksAndMessages(this);
            setInnerState(InnerState.IDLE);
            MLinkSenderResponse.clearAll();
        }
    }

    /**
     * Result of MLinkNodeConnectChecker: true advances to REMOTE_NODE_CONNECTED, while false or
     * null fails with REMOTE_NODE_DISCONNECTED.
     */
    public final void onRemoteNodeConnectedChanged(Boolean connected) {
        if (connected != null && connected) {
            // The checker can report true more than once; past FOUND_REMOTE_NODES a repeat is
            // ignored instead of restarting the remote check.
            if (state.ordinal() > InnerState.FOUND_REMOTE_NODES.ordinal()) {
                log("onNodeConnected, but innerState is already: " + state);
                return;
            }
            log("onNodeConnected");
            setInnerState(InnerState.REMOTE_NODE_CONNECTED);
        } else {
            log("onNodeUnConnected");
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL,
                    RemoteError.ofType(RemoteError.ErrorType.REMOTE_NODE_DISCONNECTED)));
        }
    }

    /**
     * Errors are checked first, then a null list, then an empty one; each fails with its own
     * error, and only a non-empty list advances.
     */
    public final void onNodeFinderResult(ResultWrapper<List<Node>> result) {
        log("onNodeFinderResult: " + result);
        if (result.remoteError != null) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL, result.remoteError));
        } else if (result.result == null) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL,
                    RemoteError.withMessage(RemoteError.ErrorType.LOCAL_LOGIC_ERROR, "result null on node finder result")));
        } else if (result.result.isEmpty()) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL,
                    RemoteError.withMessage(RemoteError.ErrorType.LOCAL_LOGIC_ERROR, "result empty on node finder result")));
        } else {
            // With several nodes, the first in the list is used and the rest are only tracked in
            // nodeStates.
            currentNode = result.result.get(0);

            log("onNodeFinderResult: choose the node: " + currentNode);

            setInnerState(InnerState.FOUND_REMOTE_NODES);
        }
    }

    public final void onNodeRemoteCheckerResult(ResultWrapper<Boolean> result) {
        log("onNodeRemoteCheckerResult: " + result);
        if (result.remoteError != null) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL, result.remoteError));
        } else if(result.result == null) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL,
                    RemoteError.withMessage(RemoteError.ErrorType.LOCAL_LOGIC_ERROR, "result null on node checker result")));
        } else if (!result.result) {
            setInnerState(InnerState.FAIL);
            postStatus(new ConnectionStatus(ConnectionStatus.State.CONNECT_FAIL,
                    RemoteError.withMessage(RemoteError.ErrorType.LOCAL_LOGIC_ERROR, "checked false without error detail on node checker result")));
        } else {
            setInnerState(InnerState.REMOTE_NODE_CHECKED);
        }
    }

    /**
     * A node reaching state 2 while no node is chosen restarts discovery, which recovers from FAIL
     * or IDLE; if the state is already START, setInnerState ignores it as a same-state call.
     */
    public final void onNodeStateChanged(MLinkNodesStateListener.NodeState nodeState) {
        // node state 2 means connected
        if (currentNode == null && nodeState.state == 2) {
            log("onNodeStateListenerResult: a node is connected, find a node");
            setInnerState(InnerState.START);
        }

        // LiveData is created per node id on first report so a later connect checker for that node
        // sees the latest value.
        MutableLiveData<Integer> stateData = nodeStates.get(nodeState.nodeId);
        if (stateData == null) {
            stateData = new MutableLiveData<>();
            nodeStates.put(nodeState.nodeId, stateData);
        }
        stateData.postValue(nodeState.state);
    }


    /**
     * Full node-list callback: after rebuilding nodeStates it decides whether to idle, start
     * discovery, or keep the current node.
     */
    public final void onNodesChanged(List<Node> allNodes) {
        // The map is rebuilt from the full node list. Nodes already known keep their LiveData, and
        // nearby ones are set to state 2. New nearby nodes start at state 2 and the others start
        // with no value.
        Map<String, MutableLiveData<Integer>> previous = new HashMap<>(nodeStates);
        nodeStates.clear();
        for (Node node: allNodes) {
            MutableLiveData<Integer> known = previous.get(node.getId());
            if (known != null) {
                if (node.isNearby()) {
                    known.postValue(2);
                }
                nodeStates.put(node.getId(), known);
            } else if (node.isNearby()) {
                nodeStates.put(node.getId(), new MutableLiveData<>(2));
            } else {
                nodeStates.put(node.getId(), new MutableLiveData<>());
            }
        }

        // An empty list parks the machine in IDLE, which clears currentNode and posts the idle
        // status, until a later callback brings nodes back.
        if (allNodes.isEmpty()) {
            log("onNodesChanged: nodes empty, wait until nodes not empty");
            setInnerState(InnerState.IDLE);
        } else {
            if (currentNode == null) {
                log("onNodesChanged: nodes not empty, find a node");
                setInnerState(InnerState.START);
                return;
            }

            // Matches by reference or by id, since the listener may deliver fresh Node objects for
            // the same device.
            for(Node node: allNodes) {
                if (node == currentNode || TextUtils.equals(node.getId(), currentNode.getId())) {
                    log("onNodesChanged: current node is still available");
                    return;
                }
            }
            log("onNodesChanged: current node is not available");

            // Clearing the node first means the START transition posts no -1 for a node that is
            // gone.
            currentNode = null;
            setInnerState(InnerState.START);
        }
    }

    /**
     * Central transition: off the main thread it reposts itself via dispatchState with this
     * connection as token; on the main thread it validates the target, cancels outdated workers,
     * posts the status, then starts the new state's worker.
     */
    public final void setInnerState(InnerState innerState) {
        if (!(Looper.myLooper() == mainHandler.getLooper())) {
            InnerState pendingState = innerState;
            mainHandler.postAtTime(() -> dispatchState(pendingState), this, SystemClock.uptimeMillis());
            return;
        }

        // Same-state calls are dropped, which keeps duplicate callbacks from restarting a worker.
        if(state == innerState) {
            return;
        }

        // States past FOUND_REMOTE_NODES need a node, so without one the request becomes START,
        // e.g. REMOTE_NODE_CHECKED with currentNode null proceeds as START.
        if (innerState.ordinal() > InnerState.FOUND_REMOTE_NODES.ordinal() && currentNode == null) {
            String old = String.valueOf(innerState);
            innerState = InnerState.START;
            log("currentNode is null, change state " + old + " to " + innerState);
        }


        // Moving below FOUND_REMOTE_NODES with a chosen node overwrites its stored state with -1,
        // so the stored value no longer reads as 2.
        if (currentNode != null && innerState.ordinal() < InnerState.FOUND_REMOTE_NODES.ordinal()) {
            MutableLiveData<Integer> stateData = nodeStates.get(currentNode.getId());
            if (stateData != null) {
                stateData.postValue(-1);
            }
        }

        InnerState old = state;
        log("proceeding state from " + old + " to " + innerState );

        if (old.ordinal() >= innerState.ordinal()) {
            // cancel should-be-cancelled workers
            // old>=new means backward, we need to discard workers of current or higher state
            // for old<new: innerState proceeding from START to FOUND_REMOTE_NODES,
            // or from FOUND_REMOTE_NODES to REMOTE_NODE_CONNECTED, no worker should be canceled
            for(int index=workers.size()-1; index>=0; index--) {
                AbsObservableWorker<?> worker = workers.get(index);
                InnerState workerState = AbsObservableWorker.getWorkerState(worker);
                // Example: from REMOTE_NODE_CONNECTED (4) back to START (2), workers tagged START,
                // FOUND_REMOTE_NODES and REMOTE_NODE_CONNECTED are all cancelled; a START to START
                // redirect cancels and replaces the running finder.
                if (workerState.ordinal() >= innerState.ordinal()) {
                    AbsObservableWorker.cancelWorker(worker);
                    workers.remove(index);
                }
            }
        }

        AbsObservableWorker<?> startWorker = null;
        // START, FOUND_REMOTE_NODES and REMOTE_NODE_CONNECTED keep this connecting status; the
        // cases below override it.
        ConnectionStatus connectionStatus = ConnectionStatus.CONNECTING_STATUS;
        switch (innerState) {
            case START:
                startWorker = new MLinkNodeFinder();
                AbsObservableWorker.observeWorker(startWorker, nodeFinderObserver);
                break;
            case FOUND_REMOTE_NODES:
                MutableLiveData<Integer> stateData = nodeStates.get(currentNode.getId());
                if (stateData == null) {
                    stateData = new MutableLiveData<>();
                    nodeStates.put(currentNode.getId(), stateData);
                }
                startWorker = new MLinkNodeConnectChecker(stateData, currentNode);
                AbsObservableWorker.observeWorker(startWorker, nodeConnectCheckerObserver);
                break;
            case REMOTE_NODE_CONNECTED:
                startWorker = new MLinkNodeRemoteChecker(currentNode);
                AbsObservableWorker.observeWorker(startWorker, remoteCheckerObserver);
                break;
            case REMOTE_NODE_CHECKED:
                connectionStatus = ConnectionStatus.CONNECTED_STATUS;
                log("proceed success, no more work");
                break;
            // FAIL posts no status here; each caller that moves to FAIL posts its own CONNECT_FAIL
            // with the specific error.
            case FAIL:
                currentNode = null;
                connectionStatus = null;
                log("proceed fail");
                break;
            // Reached by IDLE, the only state without its own case.
            default:
                currentNode = null;
                connectionStatus = ConnectionStatus.IDLE_STATUS;
                break;
        }

        if (connectionStatus != null) {
            postStatus(connectionStatus);
        }

        // The state is stored before the worker starts; the worker delivers results only through
        // postValue, so its observer runs later.
        state = innerState;

        if (startWorker != null) {
            // The tag is what the backward-cancel loop compares against.
            AbsObservableWorker.setWorkerState(startWorker, innerState);
            workers.add(startWorker);
            AbsObservableWorker.startWorker(startWorker);
        }
    }

    /**
     * Indirection to the inherited dispatchStatus so the posted lambda has a private target.
     */
    private void dispatchStatus2(ConnectionStatus connectionStatus) {
        dispatchStatus(connectionStatus);
    }

    /**
     * Target of the reposted transition; it runs on the main looper and so takes the direct path
     * in setInnerState.
     */
    private void dispatchState(InnerState innerState) {
        setInnerState(innerState);
    }

    public Node getCurrentNode() { return currentNode; }


    public final void log(String msg) {
        LogProxy.log(this + "\t" + msg);
    }

    /**
     * Always posted, even on the main thread, so status delivery is ordered after the current
     * transition and can be dropped by removeCallbacksAndMessages(this).
     */
    public final void postStatus(ConnectionStatus newStatus) {
        mainHandler.postAtTime(() -> dispatchStatus2(newStatus), this, SystemClock.uptimeMillis());
    }


    @Override
    public String toString() {
        return "[" + "MLinkConnection@" + Integer.toHexString(hashCode()) + "]";
    }

    /**
     * Declaration order is relied on: FAIL lowest, then IDLE, then each connection step in the
     * order it is reached.
     */
    public enum InnerState {
        FAIL,
        IDLE,
        START,
        FOUND_REMOTE_NODES,
        REMOTE_NODE_CONNECTED,
        REMOTE_NODE_CHECKED;
    }

    /**
     * Carries either a value or an error; consumers test remoteError first, so an error wins even
     * if a value is also set.
     */
    public static class ResultWrapper<Result> {
        public final Result result;
        public final RemoteError remoteError;

        public ResultWrapper(Result result, RemoteError remoteError) {
            this.result = result;
            this.remoteError = remoteError;
        }

        public static <Result> ResultWrapper<Result> success(Result result) {
            return new ResultWrapper<>(result, null);
        }

        public static <Result> ResultWrapper<Result> error(RemoteError remoteError) {
            return new ResultWrapper<>(null, remoteError);
        }

        @Override
        public String toString() {
            return "ResultWrapper{" +
                    "result=" + result +
                    ", remoteError=" + remoteError +
                    '}';
        }
    }


    /**
     * Base for one asynchronous step: subclasses implement onStart/onCancel and report through
     * postResult into a LiveData observed by the connection.
     */
    public abstract static class AbsObservableWorker<Result> {
        /**
         * Defaults to IDLE until setInnerState tags the worker with the state that launched it.
         */
        public InnerState state;
        /**
         * Volatile because results may be posted from callback threads while cancel runs on the
         * main thread.
         */
        public volatile boolean cancelled;

        public final MutableLiveData<Result> liveData;
        public Observer<Result> observer;

        public AbsObservableWorker() {
            cancelled = false;
            state = InnerState.IDLE;
            liveData = new MutableLiveData<>();
            observer = null;
        }

        /**
         * Removing the observer first means a value already posted but not yet delivered is never
         * seen; onCancel then lets the subclass stop its own callbacks.
         */
        public final void cancel() {
            log("canceled");
            if(observer != null) {
                liveData.removeObserver(observer);
                observer = null;
            }

            cancelled = true;

            onCancel();
        }

        /**
         * postValue hands the value to the main thread, so this may be called from any thread;
         * after cancel it silently drops results.
         */
        public void postResult(Result result) {
            if (cancelled) {
                return;
            }

            liveData.postValue(result);
        }

        /**
         * Swaps in a new observer with identity comparison; observeForever and removeObserver
         * require the main thread.
         */
        public final void observe(Observer<Result> ob) {
            if (observer == ob) {
                return;
            }

            liveData.removeObserver(observer);
            observer = ob;
            if (observer != null) {
                liveData.observeForever(observer);
            }
        }

        public final void start() {
            log("started");
            onStart();
        }

        public abstract void onCancel();
        public abstract void onStart();

        public void log(String msg) {
            LogProxy.log(this + "\t" + msg);
        }

        public void logError(Throwable error) {
            LogProxy.logThrowable(toString(), error);
        }

        public static InnerState getWorkerState(AbsObservableWorker<?> worker) {
            return worker.state;
        }

        public static void setWorkerState(AbsObservableWorker<?> worker, InnerState state) {
            worker.state = state;
        }
        public static void cancelWorker(AbsObservableWorker<?> worker) {
            worker.cancel();
        }

        /**
         * Unchecked casts let callers pair a wildcard worker with its observer; a mismatched
         * result type would only surface when the observer runs.
         */
        @SuppressWarnings("unchecked")
        public static void observeWorker(AbsObservableWorker<?> worker, Observer<?> observer) {
            ((AbsObservableWorker<Object>)worker).observe((Observer<Object>) observer);
        }

        public static void startWorker(AbsObservableWorker<?> worker) {
            worker.start();
        }
    }
}
