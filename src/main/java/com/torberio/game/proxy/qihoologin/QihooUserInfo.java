package com.torberio.game.proxy.qihoologin;

/**
 * Only id can be read back; name is set but has no getter.
 */
public class QihooUserInfo {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
