package me.d1m0a1n.suicidebomb;

import org.bukkit.Sound;

/**
 * Sounds that Bukkit renamed in 1.9. Each constant is named by the old name and holds the new one,
 * so that one jar plays it on servers from before and after.
 */
public enum Sounds {
    SHEEP_SHEAR("ENTITY_SHEEP_SHEAR");

    private final String newName;

    Sounds(String newName) {
        this.newName = newName;
    }

    /**
     * The running server's sound: looked up by the new name, or by the old one where the server
     * has no sound of the new name.
     */
    public Sound bukkitSound() {
        try {
            return Sound.valueOf(newName);
        } catch (IllegalArgumentException e) {
            return Sound.valueOf(name());
        }
    }
}
