/*
 * Builder for OptionsMessage with seven boolean setters. Each setter first calls ensureMutable and
 * then writes through a static OptionsMessage setter into the wrapped instance.
 */
package app.measurement;

public final class OptionsBuilder extends MessageLite {
    public OptionsBuilder(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }

    public final void setFlagOne(boolean z) {
        // Every setter calls ensureMutable before writing, and the cast requires the wrapped
        // instance to be an OptionsMessage.
        ensureMutable();
        OptionsMessage.setFlagOne((OptionsMessage) this.instance, z);
    }

    public final void setFlagTwo(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagTwo((OptionsMessage) this.instance, z);
    }

    public final void setFlagThree(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagThree((OptionsMessage) this.instance, z);
    }

    public final void setFlagFour(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagFour((OptionsMessage) this.instance, z);
    }

    public final void setFlagFive(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagFive((OptionsMessage) this.instance, z);
    }

    public final void setFlagSix(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagSix((OptionsMessage) this.instance, z);
    }

    public final void setFlagSeven(boolean z) {
        ensureMutable();
        OptionsMessage.setFlagSeven((OptionsMessage) this.instance, z);
    }
}
