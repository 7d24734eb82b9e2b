package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.toDomain

/**
 * Public entry point for the Assign Sender flow.
 *
 * Consumers must launch this Activity with a properly-built [Intent] produced by the companion
 * helpers [newAssign] or [editAssign]. The Activity itself owns the Compose
 * [androidx.compose.material3.MaterialTheme] / [androidx.compose.material3.Surface] chrome.
 */
class AssignSenderActivity : ComponentActivity() {

    companion object {
        /**
         * This key is public, unlike the private extras below, and this class never reads it.
         */
        const val PARAM = "assign_params"

        private const val EXTRA_OPERATION = "assign_operation"
        private const val EXTRA_EVENT = "assign_event"
        private const val EXTRA_ASSIGN_IN_PROGRESS = "assign_in_progress"
        enum class FlowType { NEW, EDIT }

        /**
         * Launch the Assign Sender flow to **create** a new assignment for the supplied
         * event.
         *
         * @param context caller context.
         * @param event event data the user wants to assign.
         * @return an [Intent] ready for [Context.startActivity].
         */
        fun newAssign(context: Context, event: EventUI): Intent =
            Intent(context, AssignSenderActivity::class.java).apply {
                // The enum is stored as a Serializable extra, and onCreate reads it back with
                // getSerializableExtra.
                putExtra(EXTRA_OPERATION, FlowType.NEW)
                putExtra(EXTRA_EVENT, event)
            }

        /**
         * Launch the Assign Sender flow to **edit** an existing assignment.
         *
         * @param context caller context.
         * @param event event data associated with the assignment.
         * @param assignInProgress state of the assignment to be edited.
         * @return an [Intent] ready for [Context.startActivity].
         */
        fun editAssign(
            context: Context,
            event: EventUI,
            assignInProgress: AssignInProgressUI
        ): Intent =
            Intent(context, AssignSenderActivity::class.java).apply {
                putExtra(EXTRA_OPERATION, FlowType.EDIT)
                putExtra(EXTRA_EVENT, event)
                putExtra(EXTRA_ASSIGN_IN_PROGRESS, assignInProgress)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no bridge available, nothing is initialised and no content is set, which leaves the
        // activity with a blank window that is never finished.
        AssignInjector.getPSDKBridge()?.also { psdkBridge ->
            AssignInjector.initAssignSender(this, psdkBridge)

            setContent {
                MaterialTheme {
                    Surface(
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // This cast throws if the operation extra is missing, because null cannot
                        // be cast to FlowType; launching without newAssign or editAssign crashes
                        // here.
                        val initialModel = when (intent.getSerializableExtra(EXTRA_OPERATION) as FlowType) {
                            FlowType.NEW -> AssignSenderEvents.NewAssign(
                                intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain()
                            )
                            FlowType.EDIT -> AssignSenderEvents.EditAssign(
                                intent.getParcelableExtra<EventUI>(EXTRA_EVENT)!!.toDomain(),
                                intent.getParcelableExtra<AssignInProgressUI>(EXTRA_ASSIGN_IN_PROGRESS)!!.toDomain()
                            )
                        }
                        AssignSheet(
                            AssignInjector.assignSenderViewModel,
                            initialModel,
                            ::finish
                        )
                    }
                }
            }
        }
    }
}
