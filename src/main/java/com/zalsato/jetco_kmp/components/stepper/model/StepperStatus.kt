package com.zalsato.jetco_kmp.components.stepper.model

/**
 * Enum class representing the possible states of a stepper node.
 * - COMPLETE: Indicates that the step has been completed.
 * - ACTIVE: Indicates that the step is currently active.
 * - IDLE: Indicates that the step is idle or not in progress.
 * - ERROR: Indicates that the step has encountered an error.
 */
enum class StepperStatus { COMPLETE, ACTIVE, IDLE, ERROR }
