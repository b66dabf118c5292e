/*
 * Declares an empty class with no fields or methods.
 */
package com.cloud.mediation.ui.NewMedModel;

public class Fal_Bean {
}
