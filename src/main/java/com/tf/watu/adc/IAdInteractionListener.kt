package com.tf.watu.adc

/** Marks the dialogs that can carry a native express ad. */
interface IAdInteractionListener
