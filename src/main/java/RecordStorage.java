/*
 * Saves and loads player data in MIDP record stores. The player string, the player id and each of
 * seven power slots are kept as record 1 of their own store, and a per-instance cache holds the
 * last value read. The constructor makes sure every store exists and loads the level lock. Save
 * methods add record 1 to an empty store and overwrite it otherwise, while load methods read it
 * back, each opening and closing its store. The level lock is static: loadLevelLock fills
 * levelUnlocked from the "Levellock" store once, and unlockLevel writes through the levelLockStore
 * handle that loadLevelLock left open.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordStorage
{

    /**
     * Number of boolean records in the "Levellock" store, one per levelUnlocked entry.
     */
    private static int recordCount = 1;
    private String playerCache;
    private String idCache;
    private String powerCache[];
    private static boolean levelUnlocked[] = new boolean[1];
    private static RecordStore levelLockStore;
    private RecordStore playerStore;
    private RecordStore idStore;
    private RecordStore powerStores[];
    /**
     * Set once a load or first-time setup gets through without a RecordStoreException, so later
     * loadLevelLock calls return early.
     */
    private static boolean levelLockLoaded;

    public RecordStorage()
    {
        playerCache = null;
        idCache = null;
        powerCache = new String[7];
        playerStore = null;
        idStore = null;
        // Seven power stores, one for each index 0 to 6, named power_rms_id0 to power_rms_id6.
        powerStores = new RecordStore[7];
        loadLevelLock();
        try
        {
            // Opening with create true and closing right away only makes sure the stores exist. An
            // exception stops the stores after it from being created and is only printed.
            idStore = RecordStore.openRecordStore("player_rms_id", true);
            idStore.closeRecordStore();
            playerStore = RecordStore.openRecordStore("player_rms", true);
            playerStore.closeRecordStore();
            for (int i = 0; i < 7; i++)
            {
                powerStores[i] = RecordStore.openRecordStore("power_rms_id" + i, true);
                powerStores[i].closeRecordStore();
            }
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
    }

    private static void loadLevelLock()
    {
        try
        {
            // The store is opened once and kept open for unlockLevel; isLevelUnlocked's close
            // sets it to null, so a later call opens it again.
            if (levelLockStore == null)
            {
                levelLockStore = RecordStore.openRecordStore("Levellock", true);
            }
            if (levelLockLoaded)
            {
                return;
            }
            // A new store gets recordCount records, each one byte holding false, and levelUnlocked
            // keeps its default of false.
            if (levelLockStore.getNumRecords() == 0)
            {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(buffer);
                try
                {
                    try
                    {
                        out.writeBoolean(false);
                        byte bytes[] = buffer.toByteArray();
                        out.close();
                        buffer = null;
                        out = null;
                        for (int m = 0; m < recordCount; m++)
                        {
                            levelLockStore.addRecord(bytes, 0, bytes.length);
                        }

                    } catch (IOException e)
                    {
                        // The IOException is rethrown as a RecordStoreException and swallowed by
                        // the catch just below. Execution then still reaches the line that sets
                        // levelLockLoaded.
                        throw new RecordStoreException();
                    }
                } catch (RecordStoreException _ex)
                {
                }
            } else
            {
                for (int i = 0; i < recordCount; i++)
                {
                    // Record ids start at 1, so entry i comes from record i + 1.
                    byte record[] = levelLockStore.getRecord(i + 1);
                    if (record == null)
                    {
                        continue;
                    }
                    try
                    {
                        ByteArrayInputStream buffer = new ByteArrayInputStream(record);
                        DataInputStream in = new DataInputStream(buffer);
                        levelUnlocked[i] = in.readBoolean();
                        in.close();
                        buffer = null;
                        in = null;
                    } catch (IOException e)
                    {
                    }
                }

            }
            levelLockLoaded = true;
        } catch (RecordStoreException _ex)
        {
        }
    }

    /**
     * Writes a one-byte true into record 1 and sets levelUnlocked[0], whatever i and flag are. A
     * store failure is swallowed, yet the in-memory flag is still set.
     */
    public static void unlockLevel(int i, boolean flag)
    {
        try
        {
            try
            {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(buffer);
                out.writeBoolean(true);
                byte bytes[] = buffer.toByteArray();
                out.close();
                buffer = null;
                out = null;
                levelLockStore.setRecord(1, bytes, 0, bytes.length);

            } catch (IOException e)
            {
                throw new RecordStoreException();
            }
        } catch (RecordStoreException _ex)
        {
        }
        levelUnlocked[0] = true;
    }

    static boolean isLevelUnlocked(int i)
    {
        // Only a first call that finds nothing loaded opens the store, reads it and closes it
        // again. Every call then returns levelUnlocked[0], whatever i is.
        if (!levelLockLoaded)
        {
            loadLevelLock();
            if (levelLockStore != null)
            {
                try
                {
                    levelLockStore.closeRecordStore();
                } catch (RecordStoreException _ex)
                {
                }
                levelLockStore = null;
            }
        }
        return levelUnlocked[0];
    }

    public final void savePlayerId(String s)
    {
        try
        {
            idStore = RecordStore.openRecordStore("player_rms_id", true);
            // The string is stored as its default-encoding bytes. An empty store gets record 1
            // added and a later save replaces it, so the store keeps one record.
            byte bytes[] = s.getBytes();
            if (idStore.getNumRecords() == 0)
            {
                idStore.addRecord(bytes, 0, bytes.length);
            } else
            {
                idStore.setRecord(1, bytes, 0, bytes.length);
            }
            idStore.closeRecordStore();
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
    }

    public final String loadPlayerId()
    {
        try
        {
            idStore = RecordStore.openRecordStore("player_rms_id", true);
            if (idStore.getNumRecords() == 0)
            {
                // Returns null when nothing has been saved. After a RecordStoreException it
                // returns the last cached value and the store may stay open; otherwise it is
                // closed again.
                idStore.closeRecordStore();
                return null;
            }
            byte record[] = idStore.getRecord(1);
            // Decoding with the default encoding matches the getBytes call in savePlayerId.
            idCache = new String(record, 0, record.length);
            idStore.closeRecordStore();
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
        return idCache;
    }

    public final void savePlayer(String s)
    {
        try
        {
            // Same add-or-replace pattern on record 1 as savePlayerId, but in the "player_rms"
            // store.
            playerStore = RecordStore.openRecordStore("player_rms", true);
            byte bytes[] = s.getBytes();
            if (playerStore.getNumRecords() == 0)
            {
                playerStore.addRecord(bytes, 0, bytes.length);
            } else
            {
                playerStore.setRecord(1, bytes, 0, bytes.length);
            }
            playerStore.closeRecordStore();
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
    }

    public final String loadPlayer()
    {
        try
        {
            playerStore = RecordStore.openRecordStore("player_rms", true);
            if (playerStore.getNumRecords() == 0)
            {
                playerStore.closeRecordStore();
                return null;
            }
            byte record[] = playerStore.getRecord(1);
            // The cache is returned at the end, so after a RecordStoreException the caller gets
            // the last value read, or null.
            playerCache = new String(record, 0, record.length);
            playerStore.closeRecordStore();
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
        return playerCache;
    }

    public final void savePowerRecord(String s, int i)
    {
        try
        {
            // i must be from 0 to 6, otherwise powerStores throws ArrayIndexOutOfBoundsException
            // before any store is opened.
            powerStores[i] = RecordStore.openRecordStore("power_rms_id" + i, true);
            byte bytes[] = s.getBytes();
            if (powerStores[i].getNumRecords() == 0)
            {
                powerStores[i].addRecord(bytes, 0, bytes.length);
            } else
            {
                powerStores[i].setRecord(1, bytes, 0, bytes.length);
            }
            powerStores[i].closeRecordStore();
        } catch (RecordStoreException r)
        {

            r.printStackTrace();
        }
    }

    public final String loadPowerRecord(int i)
    {
        try
        {
            powerStores[i] = RecordStore.openRecordStore("power_rms_id" + i, true);
            if (powerStores[i].getNumRecords() == 0)
            {
                powerStores[i].closeRecordStore();
                return null;
            }
            byte record[] = powerStores[i].getRecord(1);
            // Each slot has its own cache entry, so reading one slot leaves the others' cached
            // values alone.
            powerCache[i] = new String(record, 0, record.length);
            powerStores[i].closeRecordStore();
        } catch (RecordStoreException r)
        {
            r.printStackTrace();
        }
        return powerCache[i];
    }
}
