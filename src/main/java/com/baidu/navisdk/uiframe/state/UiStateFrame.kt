/*
 * Runs a UI frame on a state machine driven by the main looper. States go into the machine and
 * into two lookup maps, one by tag and one by class, and transitions are passed straight to the
 * machine. The enter and exit callbacks call a frame hook and then the module group, cast to
 * UiStateModuleGroup. The animated variants merge both results into one list of animators.
 * onCreate starts the machine and registers an executor under "StateMachineApi" on the context so
 * other code can query or message it, and onDestroy reverses this.
 */
package com.baidu.navisdk.uiframe.state

import android.animation.Animator
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import com.baidu.navisdk.apicenter.ApiExecutor
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.framework.statemachine.Params
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.framework.statemachine.StateMachine
import com.baidu.navisdk.framework.statemachine.StateNode
import com.baidu.navisdk.uiframe.ModularUiFrame

open class UiStateFrame<C : UiStateContext>
constructor(name: String, context: C, rootView: View?) :
    ModularUiFrame<C>(name,context, rootView) {

    /**
     * Keyed by getTag(). A later state with the same tag replaces the earlier entry.
     */
    @JvmField
    val stateByTag: ArrayMap<String, State> = ArrayMap()

    /**
     * Keyed by runtime class, so only the last registered state of each class is kept.
     */
    @JvmField
    val stateByClass: ArrayMap<Class<out State>, State> = ArrayMap()

    /**
     * Bound to the main looper, so messages sent to it are handled on the main thread.
     */
    @JvmField
    val stateMachine = StateMachine(name, Looper.getMainLooper())

    /**
     * Dispatches by API id. Id 1 returns the current state, and id 2 returns whether the machine
     * is in the State given as paramA. Id 3 sends a message built from paramA to paramD, with ints
     * defaulting to -1 and paramD to null, and returns null. Any other id returns null.
     */
    private val apiExecutor =   ApiExecutor {api ->
        when (api.getApiId()) {
            1 -> ApiResult.obtain().setResult<Any>(stateMachine.getCurrentState())
            2 -> ApiResult.obtain().setResult<Boolean>(stateMachine.isInState(api.get("paramA") as State?))
            3 -> {
                stateMachine.sendMessage(api.getInt("paramA", -1),api.get<Int>("paramB", -1),api.get<Int>("paramC", -1), api.get<Any?>("paramD", null))
                null
            }
            else -> null
        }
    }


    override fun onCreate() {
        super.onCreate()
        stateMachine.start()
        (context as UiStateContext).registerApi("StateMachineApi", apiExecutor)
    }

    override fun onDestroy() {
        super.onDestroy()
        (context as UiStateContext).unregisterApi<ApiExecutor>("StateMachineApi")

        stateMachine.quit()
        stateByTag.clear()
        stateByClass.clear()
    }

    open fun enter(org: State?, dest: State, cur: State, params: Params?) {
        onEnter(org, dest, cur, params)

        (getModuleGroup() as UiStateModuleGroup<C>).enter(org, dest, cur, params)
    }

    /**
     * Returns null for an unknown tag. The cast to S is unchecked, so a wrong S only fails where
     * the caller uses the result as S.
     */
    fun <S : State> getState(stateTag: String): S? = stateByTag.get(stateTag)?.let {
        it as S
    }

    /**
     * 把player从curState entering到destState
     */
    fun onEnter(org: State?, dest: State, cur: State, params: Params?) {
    }

    open fun exit(org: State?, dest: State, cur: State, params: Params?) {
        onEnter(org, dest, cur, params)
        (getModuleGroup() as UiStateModuleGroup<C>).exit(org, dest, cur, params)
    }

    /**
     * Starts from the frame hook's list and appends the module group's animators. A new list is
     * created only when the hook returned null and the group returned some. Null is returned when
     * both are null.
     */
    open fun enterWithAnim(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? {
        var animtor = onExitWithAnim(org, dest, cur, animTime, params)
        val enterAnimator = (getModuleGroup() as UiStateModuleGroup<C>).enterWithAnim(org, dest, cur, animTime, params)
        enterAnimator?.let {
            if (animtor == null) {
                animtor = mutableListOf()
            }
            animtor!!.addAll(it)
        }
        return animtor
    }

    /**
     * 把player从curState entering到destState
     */
    fun onEnterWithAnim(org: State?, dest: State, cur: State,  animTime: Long, params: Params?): MutableList<Animator>? {
        return null
    }

    /**
     * Same merge as enterWithAnim, using the group's exit animators.
     */
    open fun exitWithAnim(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? {
        var animtor = onEnterWithAnim(org, dest, cur, animTime, params)
        val enterAnimator = (getModuleGroup() as UiStateModuleGroup<C>).exitWithAnim(org, dest, cur, animTime, params)
        enterAnimator?.let {
            if (animtor == null) {
                animtor = mutableListOf()
            }
            animtor!!.addAll(it)
        }
        return animtor
    }

    /**
     * 把player从curState exiting到destState
     */
    fun onExitWithAnim(org: State?, dest: State, cur: State,  animTime: Long, params: Params?): MutableList<Animator>? {
        return null
    }

    fun addState(state: State) {
        stateByTag.put(state.getTag(), state)
        stateByClass.put(state.javaClass, state)
        stateMachine.addState(state)
    }

    /**
     * Also records the parent in both maps, replacing any entry that shares its tag or class.
     */
    fun addState(state: State, parent: State) {
        stateByTag.put(state.getTag(), state)
        stateByClass.put(state.javaClass, state)
        stateByTag.put(parent.getTag(), parent)
        stateByClass.put(parent.javaClass, parent)
        stateMachine.addState(state, parent)
    }

    fun transitionTo(destState: State?) {
        stateMachine.transitionTo(destState)
    }

    fun setInitialState(initialState: State?) {
        // A non-null State that is not a StateNode throws ClassCastException here, while null
        // passes through.
        stateMachine.setInitialState(initialState as StateNode?)
    }
}
