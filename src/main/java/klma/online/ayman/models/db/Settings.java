/*
 * Stores two on/off preferences, sound and toasts, in a SugarRecord subclass, which supplies the
 * storage; a newly built instance has both set to true.
 */
package klma.online.ayman.models.db;

import com.orm.SugarRecord;

public class Settings extends SugarRecord {

    private boolean EnableSound = true;



    private boolean EnableToasts = true;

    public boolean isEnableSound() {
        return EnableSound;
    }

    public boolean isEnableToasts() {
        return EnableToasts;
    }

    public void setEnableSound(boolean enableSound) {
        EnableSound = enableSound;
    }

    public void setEnableToasts(boolean enableToasts) {
        this.EnableToasts = enableToasts;
    }
}
