package net.fenvolix.minigames.core.utils.signloader;

import java.io.File;

import lombok.Getter;
import lombok.Setter;

/**
 * What a user's last sign scan produced: the config file its listener wrote.
 */
@Getter
@Setter
public class SignLoadData {

    /**
     * Null until it is set; SignLoader always starts a user's data with no file.
     */
    private File config;
}
