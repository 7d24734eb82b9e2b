package io.rover.sdk.experiences.rich.compose.model.values

import com.squareup.moshi.JsonClass
import styles.Fill
import styles.GradientValue

@JsonClass(generateAdapter = true)
data class `Fill$GradientFill`(
    val gradient: GradientValue
) : Fill() {
    /**
     * Only the gradients map reaches the gradient value; this fill leaves the colors map unused.
     */
    override fun write(colors: Map<*, *>, gradients: Map<*, *>) {
        gradient.write(gradients)
    }

    // Prints the short type name rather than the binary one.
    override fun toString(): String = "GradientFill(gradient=$gradient)"
}
