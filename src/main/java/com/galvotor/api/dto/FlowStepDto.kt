package com.galvotor.api.dto

data class FlowStepDto(
    val id: Long,
    val resource: String?,
    val type: String
) {
    // Verify and reset-password steps map to fixed onboarding paths; other steps use their resource.
    fun figureResource(): String {
        // For any other type, a null resource throws a NullPointerException through the !!
        // operator.
        return when (type) {
            "Flows::Steps::Verify" -> "/onboarding/setup?mode=verify"
            "Flows::Steps::ResetPassword" -> "/onboarding/setup?mode=reset_password"
            else -> resource!!
        }
    }
}
