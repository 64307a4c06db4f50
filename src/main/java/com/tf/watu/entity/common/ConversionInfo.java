package com.tf.watu.entity.common;

/**
 * A conversion record; no member is read yet.
 */
public class ConversionInfo {
}
