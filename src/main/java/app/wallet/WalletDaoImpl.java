/*
 * Stores one wallet record in a Room database as a single flat row of the WalletEntity table and
 * rebuilds it from that row. Writes go through an insertion adapter or an update adapter. Their
 * bind methods flatten the nested user, loyalty, member, points, tier status, tier tracker and
 * quarterly bonus objects into 38 numbered statement parameters, turning lists into strings
 * through two converter fields and booleans into 1 or 0. findWallet reverses that mapping column
 * by column and assembles the nested objects from the inside out. It treats an optional nested
 * object as absent when all of its columns are NULL. clearWallet deletes every row, and each write
 * runs inside its own transaction.
 */
package app.wallet;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valvirex.velmedex.framework.profile.wallet.model.CardWalletEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyMemberEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyPointsEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyQuarterlyBonusEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyRewardEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyTierStatusEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.MultiTenderLoyaltyTierTrackerEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.OffersWalletEntity;
import com.valvirex.velmedex.framework.profile.wallet.model.UserWalletEntity;
import com.valvirex.velmedex.framework.room.converters.StringListConverter;
import com.valvirex.velmedex.framework.room.profile.converters.WalletEntityConverter;
import com.valvirex.velmedex.framework.shared.wallet.model.WalletEntity;

import java.util.Collections;
import java.util.List;

/**
 * Every member works on the same table. The column list in both write queries, the parameter
 * indexes in both bind methods and the column names read in findWallet must stay in step, or
 * values land in the wrong columns.
 */
public final class WalletDaoImpl implements WalletDao {
    /**
     * Database that every statement here is compiled and run against. It also provides the
     * transaction calls that insertWallet and clearWallet wrap around their writes.
     */
    private final RoomDatabase __db;

    /**
     * Builds and reuses the INSERT statement for a whole WalletEntity; its bind method below
     * defines which field goes to which of the 38 parameters.
     */
    private final EntityInsertionAdapter<WalletEntity> __insertionAdapterOfWalletEntity;

    /**
     * Builds and reuses the UPDATE statement that rewrites all 38 columns of the row whose uid
     * matches the entity's uid.
     */
    private final EntityDeletionOrUpdateAdapter<WalletEntity> __updateAdapterOfWalletEntity;

    /**
     * Shared, reusable DELETE statement behind clearWallet; callers must acquire it and release it
     * again so it can be handed out on the next call.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearWallet;

    /**
     * Converts the offers, cards and rewards lists to and from the single text values stored in
     * their columns; the same instance serves both write adapters and findWallet.
     */
    private final WalletEntityConverter profileConverters = new WalletEntityConverter();

    /**
     * Converts the familyOfBrandsBonus string list to JSON text for writing (toJson) and back for
     * reading (fromJson2).
     */
    private final StringListConverter familyConverters = new StringListConverter();

    /**
     * Only stores the database and creates the three statement holders. No SQL runs here; each
     * holder supplies its query text when a statement is needed.
     */
    public WalletDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Anonymous insertion adapter whose bind fills parameters 1 to 38 in exactly the order of
        // the column list in its createQuery.
        this.__insertionAdapterOfWalletEntity = new EntityInsertionAdapter<WalletEntity>(__db) {
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final WalletEntity entity) {
                // Parameter 1 is the uid. The query wraps it in nullif(?, 0), so a uid of 0
                // reaches the table as SQL NULL rather than as the number 0.
                statement.bindLong(1, entity.getUid());
                // Lists are never stored as rows of their own. Each list becomes one text value in
                // its column: offers in parameter 2 and cards in parameter 3.
                statement.bindString(2, profileConverters.serializeOffersWalletList(entity.getOffers()));
                statement.bindString(3, profileConverters.serializeCardWalletList(entity.getCards()));
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0; findWallet
                // reads any nonzero value back as true.
                _tmp = entity.getHasCustomerValue() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getHasOffers() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getHasCards() ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                // hasMtl is a nullable Boolean, so it keeps three states: null is bound as SQL
                // NULL and the others as 1 or 0. findWallet then restores null, false or true.
                final Integer _tmp_3;
                if (entity.getHasMtl() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getHasMtl() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                // lastPullDate is bound as a plain long with no null branch, so column 8 always
                // receives a number from this adapter.
                statement.bindLong(8, entity.getLastPullDate());
                // The user object's two names go to the user_firstName and user_lastName columns.
                // The prefix keeps them apart from the loyalty member's own firstName and lastName
                // columns at 13 and 14.
                final UserWalletEntity _tmpUser = entity.getUser();
                statement.bindString(9, _tmpUser.getFirstName());
                statement.bindString(10, _tmpUser.getLastName());
                // The loyalty object supplies parameters 11 to 38: its rewards list, bonus list
                // and the columns of its member, points, tier status, tier tracker and quarterly
                // bonus objects.
                final MultiTenderLoyaltyEntity _tmpMtl = entity.getMtl();
                statement.bindString(11, profileConverters.serializeMultiTenderRewardList(_tmpMtl.getRewards()));
                // A null bonus list is bound as SQL NULL without calling the converter. Only a
                // non-null list is turned into JSON text for column 12.
                final String _tmp_4;
                if (_tmpMtl.getFamilyOfBrandsBonus() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = familyConverters.toJson(_tmpMtl.getFamilyOfBrandsBonus());
                }
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                // Member columns 13 to 16. Names and the phone digits are bound without null
                // checks, while dateOfBirth is optional and becomes SQL NULL when absent.
                final MultiTenderLoyaltyMemberEntity _tmpMember = _tmpMtl.getMember();
                statement.bindString(13, _tmpMember.getFirstName());
                statement.bindString(14, _tmpMember.getLastName());
                statement.bindLong(15, _tmpMember.getPhoneNumberLastFour());
                if (_tmpMember.getDateOfBirth() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpMember.getDateOfBirth());
                }
                // The six points counters fill parameters 17 to 22 as longs, each bound
                // unconditionally with no null handling.
                final MultiTenderLoyaltyPointsEntity _tmpPoints = _tmpMtl.getPoints();
                statement.bindLong(17, _tmpPoints.getActivePoints());
                statement.bindLong(18, _tmpPoints.getPendingPoints());
                statement.bindLong(19, _tmpPoints.getTotalPoints());
                statement.bindLong(20, _tmpPoints.getRewardsToBeConvertedFromPoints());
                statement.bindLong(21, _tmpPoints.getPointsUntilNextReward());
                statement.bindLong(22, _tmpPoints.getIncrementalValue());
                // An absent tier status writes NULL into both of its columns (23, 24), which is
                // the pattern findWallet treats as "no tier status". When a tier status is
                // present, each of its two fields is still checked for null on its own.
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus = _tmpMtl.getTierStatus();
                if (_tmpTierStatus != null) {
                    if (_tmpTierStatus.getTier() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpTierStatus.getTier());
                    }
                    if (_tmpTierStatus.getActivePointsAmount() == null) {
                        statement.bindNull(24);
                    } else {
                        // activePointsAmount is the only value bound as a double, so column 24
                        // holds a floating-point number; findWallet reads it back with getDouble.
                        statement.bindDouble(24, _tmpTierStatus.getActivePointsAmount());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
                // Tier tracker fields fill parameters 25 to 35. Most are nullable boxed values,
                // each with its own NULL branch.
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker = _tmpMtl.getTierTracker();
                if (_tmpTierTracker != null) {
                    if (_tmpTierTracker.getCurrentTier() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpTierTracker.getCurrentTier());
                    }
                    // currentSpend has no null branch, so a present tracker always writes a number
                    // into column 26.
                    statement.bindLong(26, _tmpTierTracker.getCurrentSpend());
                    if (_tmpTierTracker.getGoalPoints() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmpTierTracker.getGoalPoints());
                    }
                    if (_tmpTierTracker.getGoalPointsToHigherTier() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmpTierTracker.getGoalPointsToHigherTier());
                    }
                    if (_tmpTierTracker.getGoalSpend() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmpTierTracker.getGoalSpend());
                    }
                    if (_tmpTierTracker.getGoalSpendToHigherTier() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmpTierTracker.getGoalSpendToHigherTier());
                    }
                    // higherTier is bound with bindString and, unlike the other tracker strings,
                    // has no null branch.
                    statement.bindString(31, _tmpTierTracker.getHigherTier());
                    if (_tmpTierTracker.getYtdBasePoints() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindLong(32, _tmpTierTracker.getYtdBasePoints());
                    }
                    if (_tmpTierTracker.getCurrentTierExpireDate() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpTierTracker.getCurrentTierExpireDate());
                    }
                    if (_tmpTierTracker.getCurrentPoints() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindLong(34, _tmpTierTracker.getCurrentPoints());
                    }
                    final int _tmp_5;
                    // isCardHolder is a primitive boolean stored as 1 or 0. With currentSpend, it
                    // makes sure a present tracker never writes all eleven columns as NULL.
                    _tmp_5 = _tmpTierTracker.isCardHolder() ? 1 : 0;
                    statement.bindLong(35, _tmp_5);
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                }
                // Quarterly bonus fields fill parameters 36 to 38. If the bonus is absent, all
                // three are NULL.
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus = _tmpMtl.getQuarterlyBonus();
                if (_tmpQuarterlyBonus != null) {
                    if (_tmpQuarterlyBonus.getStartDate() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpQuarterlyBonus.getStartDate());
                    }
                    if (_tmpQuarterlyBonus.getEndDate() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpQuarterlyBonus.getEndDate());
                    }
                    // isShopped is a nullable Boolean handled like hasMtl: null is bound as NULL,
                    // true as 1 and false as 0.
                    final Integer _tmp_6;
                    if (_tmpQuarterlyBonus.isShopped() == null) {
                        _tmp_6 = null;
                    } else {
                        // Example: a bonus whose dates and isShopped are all null writes three
                        // NULLs, so findWallet later returns a null bonus rather than a bonus with
                        // empty fields.
                        _tmp_6 = _tmpQuarterlyBonus.isShopped() ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindLong(38, _tmp_6);
                    }
                } else {
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                }
            }

            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint conflict, such as an existing row with the same uid,
                // fail the statement with an exception instead of replacing the row. The caller's
                // transaction then ends without being marked successful.
                return "INSERT OR ABORT INTO `WalletEntity` (`uid`,`offers`,`cards`,`hasCustomerValue`,`hasOffers`,`hasCards`,`hasMtl`,`lastPullDate`,`user_firstName`,`user_lastName`,`rewards`,`familyOfBrandsBonus`,`firstName`,`lastName`,`phoneNumberLastFour`,`dateOfBirth`,`activePoints`,`pendingPoints`,`totalPoints`,`rewardsToBeConvertedFromPoints`,`pointsUntilNextReward`,`incrementalValue`,`tier`,`activePointsAmount`,`currentTier`,`currentSpend`,`goalPoints`,`goalPointsToHigherTier`,`goalSpend`,`goalSpendToHigherTier`,`higherTier`,`ytdBasePoints`,`currentTierExpireDate`,`currentPoints`,`isCardHolder`,`startDate`,`endDate`,`isShopped`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Update adapter. Parameters 1 to 38 are bound exactly as in the insertion adapter, and
        // parameter 39 selects the row to change.
        this.__updateAdapterOfWalletEntity = new EntityDeletionOrUpdateAdapter<WalletEntity>(__db) {
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final WalletEntity entity) {
                // The uid is bound twice: here as the new value of the uid column and again at 39
                // for the WHERE clause. An update therefore leaves the key unchanged.
                statement.bindLong(1, entity.getUid());
                // Every binding from here to parameter 38 mirrors the insertion adapter. A change
                // to one bind method, such as a new column, must be repeated in the other and in
                // both queries.
                statement.bindString(2, profileConverters.serializeOffersWalletList(entity.getOffers()));
                statement.bindString(3, profileConverters.serializeCardWalletList(entity.getCards()));
                final int _tmp;
                _tmp = entity.getHasCustomerValue() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1;
                _tmp_1 = entity.getHasOffers() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final int _tmp_2;
                _tmp_2 = entity.getHasCards() ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                final Integer _tmp_3;
                if (entity.getHasMtl() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = entity.getHasMtl() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp_3);
                }
                statement.bindLong(8, entity.getLastPullDate());
                final UserWalletEntity _tmpUser = entity.getUser();
                statement.bindString(9, _tmpUser.getFirstName());
                statement.bindString(10, _tmpUser.getLastName());
                final MultiTenderLoyaltyEntity _tmpMtl = entity.getMtl();
                // Rewards are serialized through the same converter as on insert, so an updated
                // row stays readable by findWallet's parseMultiTenderRewardList.
                statement.bindString(11, profileConverters.serializeMultiTenderRewardList(_tmpMtl.getRewards()));
                final String _tmp_4;
                if (_tmpMtl.getFamilyOfBrandsBonus() == null) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = familyConverters.toJson(_tmpMtl.getFamilyOfBrandsBonus());
                }
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }
                final MultiTenderLoyaltyMemberEntity _tmpMember = _tmpMtl.getMember();
                statement.bindString(13, _tmpMember.getFirstName());
                statement.bindString(14, _tmpMember.getLastName());
                statement.bindLong(15, _tmpMember.getPhoneNumberLastFour());
                if (_tmpMember.getDateOfBirth() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmpMember.getDateOfBirth());
                }
                final MultiTenderLoyaltyPointsEntity _tmpPoints = _tmpMtl.getPoints();
                statement.bindLong(17, _tmpPoints.getActivePoints());
                statement.bindLong(18, _tmpPoints.getPendingPoints());
                statement.bindLong(19, _tmpPoints.getTotalPoints());
                statement.bindLong(20, _tmpPoints.getRewardsToBeConvertedFromPoints());
                statement.bindLong(21, _tmpPoints.getPointsUntilNextReward());
                statement.bindLong(22, _tmpPoints.getIncrementalValue());
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus = _tmpMtl.getTierStatus();
                if (_tmpTierStatus != null) {
                    if (_tmpTierStatus.getTier() == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmpTierStatus.getTier());
                    }
                    if (_tmpTierStatus.getActivePointsAmount() == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindDouble(24, _tmpTierStatus.getActivePointsAmount());
                    }
                } else {
                    statement.bindNull(23);
                    statement.bindNull(24);
                }
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker = _tmpMtl.getTierTracker();
                if (_tmpTierTracker != null) {
                    if (_tmpTierTracker.getCurrentTier() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpTierTracker.getCurrentTier());
                    }
                    // As on insert, currentSpend and isCardHolder are always bound when a tracker
                    // exists, so an updated tracker is also never stored as all NULLs.
                    statement.bindLong(26, _tmpTierTracker.getCurrentSpend());
                    if (_tmpTierTracker.getGoalPoints() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindLong(27, _tmpTierTracker.getGoalPoints());
                    }
                    if (_tmpTierTracker.getGoalPointsToHigherTier() == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmpTierTracker.getGoalPointsToHigherTier());
                    }
                    if (_tmpTierTracker.getGoalSpend() == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindLong(29, _tmpTierTracker.getGoalSpend());
                    }
                    if (_tmpTierTracker.getGoalSpendToHigherTier() == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindLong(30, _tmpTierTracker.getGoalSpendToHigherTier());
                    }
                    statement.bindString(31, _tmpTierTracker.getHigherTier());
                    if (_tmpTierTracker.getYtdBasePoints() == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindLong(32, _tmpTierTracker.getYtdBasePoints());
                    }
                    if (_tmpTierTracker.getCurrentTierExpireDate() == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindString(33, _tmpTierTracker.getCurrentTierExpireDate());
                    }
                    if (_tmpTierTracker.getCurrentPoints() == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindLong(34, _tmpTierTracker.getCurrentPoints());
                    }
                    final int _tmp_5;
                    _tmp_5 = _tmpTierTracker.isCardHolder() ? 1 : 0;
                    statement.bindLong(35, _tmp_5);
                } else {
                    // An absent tracker again becomes eleven NULLs, letting findWallet report it
                    // as null after an update just as after an insert.
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                    statement.bindNull(35);
                }
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus = _tmpMtl.getQuarterlyBonus();
                if (_tmpQuarterlyBonus != null) {
                    if (_tmpQuarterlyBonus.getStartDate() == null) {
                        statement.bindNull(36);
                    } else {
                        statement.bindString(36, _tmpQuarterlyBonus.getStartDate());
                    }
                    if (_tmpQuarterlyBonus.getEndDate() == null) {
                        statement.bindNull(37);
                    } else {
                        statement.bindString(37, _tmpQuarterlyBonus.getEndDate());
                    }
                    final Integer _tmp_6;
                    if (_tmpQuarterlyBonus.isShopped() == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmpQuarterlyBonus.isShopped() ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        statement.bindNull(38);
                    } else {
                        statement.bindLong(38, _tmp_6);
                    }
                } else {
                    statement.bindNull(36);
                    statement.bindNull(37);
                    statement.bindNull(38);
                }
                // Key for the WHERE clause
                statement.bindLong(39, entity.getUid());
            }

            @Override
            @NonNull
            protected String createQuery() {
                // If no row has the given uid, SQLite changes zero rows and raises no error. OR
                // ABORT only matters when a new value breaks a constraint.
                return "UPDATE OR ABORT `WalletEntity` SET `uid` = ?,`offers` = ?,`cards` = ?,`hasCustomerValue` = ?,`hasOffers` = ?,`hasCards` = ?,`hasMtl` = ?,`lastPullDate` = ?,`user_firstName` = ?,`user_lastName` = ?,`rewards` = ?,`familyOfBrandsBonus` = ?,`firstName` = ?,`lastName` = ?,`phoneNumberLastFour` = ?,`dateOfBirth` = ?,`activePoints` = ?,`pendingPoints` = ?,`totalPoints` = ?,`rewardsToBeConvertedFromPoints` = ?,`pointsUntilNextReward` = ?,`incrementalValue` = ?,`tier` = ?,`activePointsAmount` = ?,`currentTier` = ?,`currentSpend` = ?,`goalPoints` = ?,`goalPointsToHigherTier` = ?,`goalSpend` = ?,`goalSpendToHigherTier` = ?,`higherTier` = ?,`ytdBasePoints` = ?,`currentTierExpireDate` = ?,`currentPoints` = ?,`isCardHolder` = ?,`startDate` = ?,`endDate` = ?,`isShopped` = ? WHERE `uid` = ?";
            }
        };
        // Shared statement for clearWallet; its query has no parameters, so nothing is bound
        // between acquire and execute.
        this.__preparedStmtOfClearWallet = new SharedSQLiteStatement(__db) {
            @NonNull
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed, not only the one
                // findWallet would return.
                final String _query = "DELETE FROM WalletEntity";
                return _query;
            }
        };
    }

    @Override
    public void insertWallet(final WalletEntity wallet) {
        // Room's check that this blocking call is not running inside a suspending transaction,
        // made before any transaction is opened here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter compiles or reuses its INSERT statement, calls bind above to fill all 38
            // parameters, and runs it.
            __insertionAdapterOfWalletEntity.insert(wallet);
            // Marks the transaction for commit. This is reached only if insert returned normally;
            // otherwise endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        } finally {
            // Always closes the transaction, committing if setTransactionSuccessful ran and
            // rolling back if it did not.
            __db.endTransaction();
        }
    }

    @Override
    public void clearWallet() {
        __db.assertNotSuspendingTransaction();
        // Takes the shared DELETE statement before the transaction starts. The outer finally gives
        // it back even if beginning or ending the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearWallet.acquire();
        try {
            __db.beginTransaction();
            try {
                // Runs the delete. The number of removed rows it returns is discarded, so clearing
                // an already empty table succeeds quietly.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Returns the statement to its holder so the next clearWallet can reuse it; skipping
            // this would leave the shared statement marked as taken.
            __preparedStmtOfClearWallet.release(_stmt);
        }
    }

    @Override
    public WalletEntity findWallet() {
        // LIMIT 1 means at most one row is returned. Since clearWallet empties the whole table,
        // callers that clear before inserting keep a single row.
        final String _sql = "SELECT * FROM WalletEntity limit 1";
        // Takes a pooled query object for this SQL with zero bind arguments; it is released in the
        // finally block at the end.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query without a cancellation signal; the cursor it returns is closed in the
        // finally block whether or not reading succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before reading, so the SELECT * column
            // order does not matter. A missing column makes the lookup throw instead of reading
            // the wrong data.
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
            final int _cursorIndexOfOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "offers");
            final int _cursorIndexOfCards = CursorUtil.getColumnIndexOrThrow(_cursor, "cards");
            final int _cursorIndexOfHasCustomerValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCustomerValue");
            final int _cursorIndexOfHasOffers = CursorUtil.getColumnIndexOrThrow(_cursor, "hasOffers");
            final int _cursorIndexOfHasCards = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCards");
            final int _cursorIndexOfHasMtl = CursorUtil.getColumnIndexOrThrow(_cursor, "hasMtl");
            final int _cursorIndexOfLastPullDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPullDate");
            // The user's names come from the user_ prefixed columns, while the _1 indexes further
            // down read the member's unprefixed firstName and lastName.
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_lastName");
            final int _cursorIndexOfRewards = CursorUtil.getColumnIndexOrThrow(_cursor, "rewards");
            final int _cursorIndexOfFamilyOfBrandsBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "familyOfBrandsBonus");
            final int _cursorIndexOfFirstName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfPhoneNumberLastFour = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberLastFour");
            final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
            final int _cursorIndexOfActivePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "activePoints");
            final int _cursorIndexOfPendingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingPoints");
            final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
            final int _cursorIndexOfRewardsToBeConvertedFromPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardsToBeConvertedFromPoints");
            final int _cursorIndexOfPointsUntilNextReward = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsUntilNextReward");
            final int _cursorIndexOfIncrementalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "incrementalValue");
            final int _cursorIndexOfTier = CursorUtil.getColumnIndexOrThrow(_cursor, "tier");
            final int _cursorIndexOfActivePointsAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "activePointsAmount");
            final int _cursorIndexOfCurrentTier = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTier");
            final int _cursorIndexOfCurrentSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSpend");
            final int _cursorIndexOfGoalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "goalPoints");
            final int _cursorIndexOfGoalPointsToHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "goalPointsToHigherTier");
            final int _cursorIndexOfGoalSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSpend");
            final int _cursorIndexOfGoalSpendToHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "goalSpendToHigherTier");
            final int _cursorIndexOfHigherTier = CursorUtil.getColumnIndexOrThrow(_cursor, "higherTier");
            final int _cursorIndexOfYtdBasePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "ytdBasePoints");
            final int _cursorIndexOfCurrentTierExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTierExpireDate");
            final int _cursorIndexOfCurrentPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPoints");
            final int _cursorIndexOfIsCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardHolder");
            final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            final int _cursorIndexOfIsShopped = CursorUtil.getColumnIndexOrThrow(_cursor, "isShopped");
            final WalletEntity _result;
            // moveToFirst is false when the table has no rows. In that case nothing is read and
            // the method returns null.
            if (_cursor.moveToFirst()) {
                final int _tmpUid;
                _tmpUid = _cursor.getInt(_cursorIndexOfUid);
                final List<OffersWalletEntity> _tmpOffers;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfOffers);
                // The offers text is handed straight to the converter with no NULL check, matching
                // the write side, which always binds a string here.
                _tmpOffers = profileConverters.parseOffersWalletList(_tmp);
                final List<CardWalletEntity> _tmpCards;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCards);
                _tmpCards = profileConverters.parseCardWalletList(_tmp_1);
                final boolean _tmpHasCustomerValue;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasCustomerValue);
                // Any nonzero stored value counts as true. For example, a stored 1 or 2 both give
                // true, and only 0 gives false.
                _tmpHasCustomerValue = _tmp_2 != 0;
                final boolean _tmpHasOffers;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHasOffers);
                _tmpHasOffers = _tmp_3 != 0;
                final boolean _tmpHasCards;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfHasCards);
                _tmpHasCards = _tmp_4 != 0;
                final Boolean _tmpHasMtl;
                final Integer _tmp_5;
                // The NULL check comes before getInt so a stored NULL stays a null Boolean instead
                // of becoming 0 and then false.
                if (_cursor.isNull(_cursorIndexOfHasMtl)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfHasMtl);
                }
                if (_tmp_5 == null) {
                    _tmpHasMtl = null;
                } else {
                    _tmpHasMtl = _tmp_5 != 0;
                }
                final long _tmpLastPullDate;
                _tmpLastPullDate = _cursor.getLong(_cursorIndexOfLastPullDate);
                final String _tmpFirstName;
                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                final String _tmpLastName;
                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                // The user object is always built, even when both name columns were empty, because
                // findWallet only applies the all-NULL rule to the three optional loyalty parts.
                final UserWalletEntity _tmpUser = new UserWalletEntity(_tmpFirstName,_tmpLastName);
                final List<MultiTenderLoyaltyRewardEntity> _tmpRewards;
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfRewards);
                _tmpRewards = profileConverters.parseMultiTenderRewardList(_tmp_6);
                final List<String> _tmpFamilyOfBrandsBonus;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfFamilyOfBrandsBonus)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfFamilyOfBrandsBonus);
                }
                // Unlike the write path, which never gives null to the converter, here a NULL
                // column is passed as null straight to fromJson2, and its result becomes the bonus
                // list.
                _tmpFamilyOfBrandsBonus = familyConverters.fromJson2(_tmp_7);
                final String _tmpFirstName_1;
                _tmpFirstName_1 = _cursor.getString(_cursorIndexOfFirstName_1);
                final String _tmpLastName_1;
                _tmpLastName_1 = _cursor.getString(_cursorIndexOfLastName_1);
                final int _tmpPhoneNumberLastFour;
                _tmpPhoneNumberLastFour = _cursor.getInt(_cursorIndexOfPhoneNumberLastFour);
                final String _tmpDateOfBirth;
                if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                    _tmpDateOfBirth = null;
                } else {
                    _tmpDateOfBirth = _cursor.getString(_cursorIndexOfDateOfBirth);
                }
                // The member is rebuilt from columns 13 to 16. Only dateOfBirth keeps a null; the
                // other three are read directly.
                final MultiTenderLoyaltyMemberEntity _tmpMember = new MultiTenderLoyaltyMemberEntity(_tmpFirstName_1,_tmpLastName_1,_tmpPhoneNumberLastFour,_tmpDateOfBirth);
                final int _tmpActivePoints;
                _tmpActivePoints = _cursor.getInt(_cursorIndexOfActivePoints);
                final int _tmpPendingPoints;
                _tmpPendingPoints = _cursor.getInt(_cursorIndexOfPendingPoints);
                final int _tmpTotalPoints;
                _tmpTotalPoints = _cursor.getInt(_cursorIndexOfTotalPoints);
                final int _tmpRewardsToBeConvertedFromPoints;
                _tmpRewardsToBeConvertedFromPoints = _cursor.getInt(_cursorIndexOfRewardsToBeConvertedFromPoints);
                final int _tmpPointsUntilNextReward;
                _tmpPointsUntilNextReward = _cursor.getInt(_cursorIndexOfPointsUntilNextReward);
                final int _tmpIncrementalValue;
                _tmpIncrementalValue = _cursor.getInt(_cursorIndexOfIncrementalValue);
                // The points object is always built. Its six counters are read with getInt, while
                // the write side binds them with bindLong.
                final MultiTenderLoyaltyPointsEntity _tmpPoints = new MultiTenderLoyaltyPointsEntity(_tmpActivePoints,_tmpPendingPoints,_tmpTotalPoints,_tmpRewardsToBeConvertedFromPoints,_tmpPointsUntilNextReward,_tmpIncrementalValue);
                // An embedded object is null when all of its columns are null
                final MultiTenderLoyaltyTierStatusEntity _tmpTierStatus;
                // Example: a tier status written with a tier name but a null amount has one
                // non-NULL column, so it comes back as an object with a null amount. One written
                // with both fields null comes back as no tier status at all.
                if (_cursor.isNull(_cursorIndexOfTier) && _cursor.isNull(_cursorIndexOfActivePointsAmount)) {
                    _tmpTierStatus = null;
                } else {
                    final String _tmpTier;
                    if (_cursor.isNull(_cursorIndexOfTier)) {
                        _tmpTier = null;
                    } else {
                        _tmpTier = _cursor.getString(_cursorIndexOfTier);
                    }
                    final Double _tmpActivePointsAmount;
                    if (_cursor.isNull(_cursorIndexOfActivePointsAmount)) {
                        _tmpActivePointsAmount = null;
                    } else {
                        _tmpActivePointsAmount = _cursor.getDouble(_cursorIndexOfActivePointsAmount);
                    }
                    _tmpTierStatus = new MultiTenderLoyaltyTierStatusEntity(_tmpTier,_tmpActivePointsAmount);
                }
                final MultiTenderLoyaltyTierTrackerEntity _tmpTierTracker;
                // All eleven tracker columns must be NULL for the tracker to be null. Because the
                // write side always fills currentSpend and isCardHolder for a present tracker,
                // this only happens when no tracker was stored.
                if (_cursor.isNull(_cursorIndexOfCurrentTier) && _cursor.isNull(_cursorIndexOfCurrentSpend) && _cursor.isNull(_cursorIndexOfGoalPoints) && _cursor.isNull(_cursorIndexOfGoalPointsToHigherTier) && _cursor.isNull(_cursorIndexOfGoalSpend) && _cursor.isNull(_cursorIndexOfGoalSpendToHigherTier) && _cursor.isNull(_cursorIndexOfHigherTier) && _cursor.isNull(_cursorIndexOfYtdBasePoints) && _cursor.isNull(_cursorIndexOfCurrentTierExpireDate) && _cursor.isNull(_cursorIndexOfCurrentPoints) && _cursor.isNull(_cursorIndexOfIsCardHolder)) {
                    _tmpTierTracker = null;
                } else {
                    final String _tmpCurrentTier;
                    if (_cursor.isNull(_cursorIndexOfCurrentTier)) {
                        _tmpCurrentTier = null;
                    } else {
                        _tmpCurrentTier = _cursor.getString(_cursorIndexOfCurrentTier);
                    }
                    final int _tmpCurrentSpend;
                    // currentSpend is read without a NULL check, relying on the write rule that a
                    // present tracker always stores it.
                    _tmpCurrentSpend = _cursor.getInt(_cursorIndexOfCurrentSpend);
                    final Integer _tmpGoalPoints;
                    if (_cursor.isNull(_cursorIndexOfGoalPoints)) {
                        _tmpGoalPoints = null;
                    } else {
                        _tmpGoalPoints = _cursor.getInt(_cursorIndexOfGoalPoints);
                    }
                    final Integer _tmpGoalPointsToHigherTier;
                    if (_cursor.isNull(_cursorIndexOfGoalPointsToHigherTier)) {
                        _tmpGoalPointsToHigherTier = null;
                    } else {
                        _tmpGoalPointsToHigherTier = _cursor.getInt(_cursorIndexOfGoalPointsToHigherTier);
                    }
                    final Integer _tmpGoalSpend;
                    if (_cursor.isNull(_cursorIndexOfGoalSpend)) {
                        _tmpGoalSpend = null;
                    } else {
                        _tmpGoalSpend = _cursor.getInt(_cursorIndexOfGoalSpend);
                    }
                    final Integer _tmpGoalSpendToHigherTier;
                    if (_cursor.isNull(_cursorIndexOfGoalSpendToHigherTier)) {
                        _tmpGoalSpendToHigherTier = null;
                    } else {
                        _tmpGoalSpendToHigherTier = _cursor.getInt(_cursorIndexOfGoalSpendToHigherTier);
                    }
                    final String _tmpHigherTier;
                    // higherTier is read without a NULL check, matching the write side, where it
                    // is bound with no null branch.
                    _tmpHigherTier = _cursor.getString(_cursorIndexOfHigherTier);
                    final Integer _tmpYtdBasePoints;
                    if (_cursor.isNull(_cursorIndexOfYtdBasePoints)) {
                        _tmpYtdBasePoints = null;
                    } else {
                        _tmpYtdBasePoints = _cursor.getInt(_cursorIndexOfYtdBasePoints);
                    }
                    final String _tmpCurrentTierExpireDate;
                    if (_cursor.isNull(_cursorIndexOfCurrentTierExpireDate)) {
                        _tmpCurrentTierExpireDate = null;
                    } else {
                        _tmpCurrentTierExpireDate = _cursor.getString(_cursorIndexOfCurrentTierExpireDate);
                    }
                    final Integer _tmpCurrentPoints;
                    if (_cursor.isNull(_cursorIndexOfCurrentPoints)) {
                        _tmpCurrentPoints = null;
                    } else {
                        _tmpCurrentPoints = _cursor.getInt(_cursorIndexOfCurrentPoints);
                    }
                    final boolean _tmpIsCardHolder;
                    final int _tmp_8;
                    _tmp_8 = _cursor.getInt(_cursorIndexOfIsCardHolder);
                    // Same 1/0 rule as the other flags: any nonzero value means the member is a
                    // card holder.
                    _tmpIsCardHolder = _tmp_8 != 0;
                    _tmpTierTracker = new MultiTenderLoyaltyTierTrackerEntity(_tmpCurrentTier,_tmpCurrentSpend,_tmpGoalPoints,_tmpGoalPointsToHigherTier,_tmpGoalSpend,_tmpGoalSpendToHigherTier,_tmpHigherTier,_tmpYtdBasePoints,_tmpCurrentTierExpireDate,_tmpCurrentPoints,_tmpIsCardHolder);
                }
                final MultiTenderLoyaltyQuarterlyBonusEntity _tmpQuarterlyBonus;
                // The bonus is null only if its start date, end date and isShopped are all NULL. A
                // stored bonus with any one of them set is rebuilt with the others left null.
                if (_cursor.isNull(_cursorIndexOfStartDate) && _cursor.isNull(_cursorIndexOfEndDate) && _cursor.isNull(_cursorIndexOfIsShopped)) {
                    _tmpQuarterlyBonus = null;
                } else {
                    final String _tmpStartDate;
                    if (_cursor.isNull(_cursorIndexOfStartDate)) {
                        _tmpStartDate = null;
                    } else {
                        _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                    }
                    final String _tmpEndDate;
                    if (_cursor.isNull(_cursorIndexOfEndDate)) {
                        _tmpEndDate = null;
                    } else {
                        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                    }
                    final Boolean _tmpIsShopped;
                    final Integer _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfIsShopped)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getInt(_cursorIndexOfIsShopped);
                    }
                    if (_tmp_9 == null) {
                        _tmpIsShopped = null;
                    } else {
                        _tmpIsShopped = _tmp_9 != 0;
                    }
                    _tmpQuarterlyBonus = new MultiTenderLoyaltyQuarterlyBonusEntity(_tmpStartDate,_tmpEndDate,_tmpIsShopped);
                }
                // The loyalty object is assembled only after all its parts exist. Its constructor
                // takes rewards first and the bonus list last, which differs from their column
                // order.
                final MultiTenderLoyaltyEntity _tmpMtl = new MultiTenderLoyaltyEntity(_tmpRewards,_tmpMember,_tmpPoints,_tmpTierStatus,_tmpTierTracker,_tmpQuarterlyBonus,_tmpFamilyOfBrandsBonus);
                // The WalletEntity constructor order (uid, user, offers, cards, loyalty, then the
                // flags and lastPullDate) differs from the table's column order. Arguments must be
                // matched by meaning, not by position in the query.
                _result = new WalletEntity(_tmpUid,_tmpUser,_tmpOffers,_tmpCards,_tmpMtl,_tmpHasCustomerValue,_tmpHasOffers,_tmpHasCards,_tmpHasMtl,_tmpLastPullDate);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs even if a column lookup or converter throws: the cursor is closed and
            // the pooled query object is returned for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
