/*
 * Holds the game's economy tables and derives prices, incomes, delays, slot counts and catch
 * values from them and from the current session's ship index, upgrade levels and selected items.
 * start must run first, because it stores the GameScreen that almost every method reads through
 * session, draws the random offset and builds the tables through initTables. initTables fills nine
 * default rows and then lets loadSaved overwrite them with a stored set whose version is higher.
 * Catch values flow from computeValue through item percentages, fish rain, rounding and
 * applyModifiers, and the roll methods draw between a ship's low and high values before applying
 * the modifiers again. Stored tables pass through encodeSaved and decodeSaved, which XOR the text
 * with a key and wrap it in Base64.
 */
package hooked.fisher.masters;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.StringBuilder;
import com.badlogic.gdx.utils.TimeUtils;

public class FisherBalance {

	/**
	 * Table version in use. initTables sets it to 1, and loadSaved raises it when a stored set
	 * carries a higher number.
	 */
	public static int version;

	/**
	 * Price of each ship row. computeLevelTotal and shipPrice read the next row's entry as the
	 * price of moving up.
	 */
	private static double[] shipPrices;
	/**
	 * Per ship, column 0 is the middle fish price and column 1 is the step that computeValue adds
	 * or subtracts.
	 */
	private static double[][] fishPrices;
	/**
	 * Per ship, columns 0 to 2 are the base costs of the three upgrade curves and column 3 is the
	 * growth factor raised to level + 1.
	 */
	private static double[][] upgradeCosts;
	/**
	 * Per ship, the columns are the fisher hire price, the income per fisher level and the work
	 * time in minutes.
	 */
	private static double[][] fisherStats;

	private static final String[] suffixes = {"MLN", "BLN", "TLN", "QDN", "QVN", "SLN", "SPN", "OTN", "NVN", "DCN"};
	/**
	 * Upgrade levels 0 up to one below these counts cost something, so ship 0 has levels 0 to 2 on
	 * each curve.
	 */
	private static final int[] maxUpgradeLevels = {3, 5, 7, 9, 11, 13, 15, 17, 19};
	/**
	 * Base bonus percent for item slots 0 to 2, read by getOutfitBonusPercent.
	 */
	private static final int[] slotOffsets = {10, 15, 5};

    /**
     * Random value from 1000 to 10000 drawn in start. addOffset and subtractOffset only undo each
     * other while it stays unchanged.
     */
    private static double offset;
    private static GameScreen session;

    /**
     * Allocates new arrays on each call, so a second start drops any earlier rows before the
     * defaults and the stored set are applied again.
     */
    private static void initTables() {
        shipPrices = new double[9];
        fishPrices = new double[9][2];
        upgradeCosts = new double[9][4];
        fisherStats = new double[9][3];

        version = 1;

        // Arguments follow setRow's order: fish price, step, ship price, three upgrade bases,
        // growth, fisher price, fisher income and minutes.
        setRow(0, 10, 5, 0, 100, 150, 200, 1.6, 2600, 3900, 5);
        setRow(1, 50, 10, 1300, 1200, 1300, 1400, 1.5, 30000, 45000, 15);
        setRow(2, 200, 30, 15000, 14000, 16000, 18000, 1.25, 250000, 375000, 25);
        setRow(3, 500, 50, 125000, 120000, 125000, 130000, 1.15, 1350000, 2000000, 40);
        setRow(4, 1100, 100, 680000, 630000, 650000, 670000, 1.12, 6500000, 10000000, 60);
        setRow(5, 2500, 250, 3400000, 3300000, 3500000, 3700000, 1.08, 30000000, 45000000, 80);
        setRow(6, 6500, 500, 15000000, 16000000, 17000000, 18000000, 1.05, 100000000, 150000000, 100);
        setRow(7, 16000, 1000, 55000000, 57000000, 62000000, 67000000, 1.05, 450000000, 700000000, 120);
        setRow(8, 35000, 2000, 230000000, 240000000, 250000000, 260000000, 1.02, 0, 0, 140);

        // Must come after the defaults, because a stored set only overwrites the rows it contains.
        loadSaved();
    }

    // Replaces the default tables with a stored set when its version is newer
    private static void loadSaved() {
        // An empty string means nothing was stored, and the defaults stay in place.
        String saved = GameScreen.preferences.getString("k3Ga7Bw9Kq", "");
        if (saved.equals(""))
            return;

        saved = FisherBalance.decodeSaved(saved, "k3Ga7Bw9Kq");
        // The stored text is the version followed by rows split on "-", and each row holds ten
        // space-separated numbers in setRow's order. Part i fills row i - 1, so the set may hold
        // at most nine rows.
        String[] parts = saved.split("-");
        int versionNew = Integer.parseInt(parts[0]);
        // A stored version equal to or lower than the current one leaves every table as it is.
        if (versionNew > version) {
            version = versionNew;
            for (int i = 1; i < parts.length; i++) {
                String[] row = parts[i].split(" ");
                setRow(i - 1, Double.parseDouble(row[0]), Double.parseDouble(row[1]), Double.parseDouble(row[2]),
                        Double.parseDouble(row[3]), Double.parseDouble(row[4]), Double.parseDouble(row[5]), Double.parseDouble(row[6]),
                        Double.parseDouble(row[7]), Double.parseDouble(row[8]), Double.parseDouble(row[9]));
            }
        }
    }

    /**
     * Spreads one row's ten values over the four tables at the same index.
     */
    private static void setRow(int index, double fishPrice, double fishPriceStep, double shipPrice, double upgradeCost0,
                               double upgradeCost1, double upgradeCost2, double upgradeCostGrowth, double fisherPrice,
                               double fisherIncome, double fisherMinutes) {
        fishPrices[index] [0] = fishPrice;
        fishPrices[index] [1] = fishPriceStep;

        shipPrices[index] = shipPrice;

        upgradeCosts[index] [0] = upgradeCost0;
        upgradeCosts[index] [1] = upgradeCost1;
        upgradeCosts[index] [2] = upgradeCost2;
        upgradeCosts[index] [3] = upgradeCostGrowth;

        fisherStats[index] [0] = fisherPrice;
        fisherStats[index] [1] = fisherIncome;
        fisherStats[index] [2] = fisherMinutes;
    }

    /**
     * Level 0 returns the row's hire price. Later levels cost level × 5 on every row, so level 3
     * costs 15.
     */
    public static double fisherPrice(int fisher, int level) {
        if (level == 0)
            return fisherStats[fisher][0];
        else
            return level * 5;
    }

    /**
     * Income column times level. On ship 8, levels[1] = 4 scales it by 1.4. Ships above 8 get ×2.9
     * and ships below 8 are not scaled.
     */
    public static double fisherIncome(int fisher, int level) {
        double income = fisherStats[fisher][1] * level;
        if (session.board.shipIndex == 8)
            income *= session.upgrade.levels[1] * 0.1f + 1;
        else if (session.board.shipIndex > 8)
            income *= 2.9f;
        return income;
    }

    /**
     * Has no range check, so ship must be 0 to 8.
     */
    private static int getMaxUpgradeLevel(int ship) {
        return maxUpgradeLevels[ship];
    }

	public static double getUpgradeCost(int curve, int level) {
		// The ship index picks the row, and curve picks the column (0 to 2) whose growth is taken.
		double base = FisherBalance.computeUpgradeCost(session.board.shipIndex, curve, level);
		// Ship 0's first column at level 0 is cut to a quarter, for example 160 becomes 40.
		if (session.board.shipIndex == 0 && curve == 0 && level == 0)
			base /= 4.0;
		return base;
	}

	/**
	 * XORs the text's bytes with the key and Base64-encodes the result. decodeSaved undoes this in
	 * reverse order, because XOR with the same key byte restores each byte.
	 */
	public static String encodeSaved(String text, String key) {
        return Base64Coder.encodeString(new String(xorBytes(text.getBytes(), key.getBytes())));
    }

    public static String decodeSaved(String text, String key) {
        return new String(xorBytes(Base64Coder.decodeString(text).getBytes(), key.getBytes()));
    }

	/**
	 * The key repeats cyclically. With a three-byte key, data byte 4 uses key byte 1 because 4 % 3
	 * = 1. An empty key makes the modulo throw an ArithmeticException.
	 */
	public static byte[] xorBytes(byte[] data, byte[] key) {
		byte[] result = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			result[i] = (byte) (data[i] ^ key[i % key.length]);
		}
		return result;
	}

	private static double computeUpgradeCost(int ship, int curve, int level) {
		double cost = 0;
		// Levels at or beyond the ship's max upgrade level give 0.
		if (getMaxUpgradeLevel(ship) > level) {
			// Multiplies the base column by the step column raised to level + 1 and rounds down to
			// a multiple of ten. For row 0, column 0: 100 × 1.6 = 160 at level 0, and 100 × 2.56 =
			// 256, which rounds to 250, at level 1.
			cost = Math.floor(upgradeCosts[ship][curve] * Math.pow(upgradeCosts[ship][3], level + 1) / 10) * 10;
		}
		return cost;
	}

	/**
	 * Returns "" for null or no elements. Otherwise pad goes only between elements, so ("-", 1, 2,
	 * 3) gives "1-2-3".
	 */
	public static String joinObjects(String pad, Object... array)
	{
		if (array == null || array.length == 0)
		{
			return "";
		}
		StringBuilder buffer = new StringBuilder();
		buffer.append(array[0]);
		for (int i = 1; i < array.length; ++i)
		{
			buffer.append(pad);
			buffer.append(array[i]);
		}
		return buffer.toString();
	}

	/**
	 * Adds up everything a ship row costs: the row's fisher hire price, the price of the following
	 * ship and every level of all three upgrade curves.
	 */
	private static double computeLevelTotal(int ship) {
		double total = 0.0;
		// The clamp lets getTotalSum ask for rows past the last one, which then reuse row 8.
		if (ship > shipPrices.length - 1)
			ship = shipPrices.length - 1;
			
		total += fisherPrice(ship, 0);
		// Adds the next row's ship price, except on the last row, where it adds its own. Together
		// with the clamp above, getTotalSum on ship 7 counts row 8 twice.
		total += shipPrices[ship + (ship > shipPrices.length - 2 ? 0 : 1)];
		// For ship 0 this sums levels 0 to 2 on each of the three curves.
		for (int i = 0; i < getMaxUpgradeLevel(ship); i++) {
			total += computeUpgradeCost(ship, 0, i) + computeUpgradeCost(ship, 1, i)
					+ computeUpgradeCost(ship, 2, i);
		}
		return total;
	}

    /**
     * Rounds to the nearest whole number with Math.rint and writes its digits without a decimal
     * point or exponent.
     */
    private static String toPlainDigits(double value) {
        String raw = Double.toString(Math.rint(value));
        String result;

        // Double.toString uses plain notation below 10^7, so "123456.0" is cut at the point to
        // "123456".
        if (!raw.contains("E"))
            result = raw.substring(0, raw.indexOf("."));
        else {
            // For 1.2345678E7 the exponent is 7, and removing the point and the exponent part
            // leaves "12345678".
            int exponent = Integer.parseInt(raw.substring(raw.indexOf("E") + 1));
            String text = raw.replace(".", "");
            text = text.substring(0, text.indexOf("E"));
            StringBuilder builder = new StringBuilder(text);
            // Pads with zeros until the string has exponent + 1 digits, so 1.0E10 becomes
            // "10000000000".
            while (exponent >= builder.length()) {
                builder.append("0");
            }
            result = builder.toString();
        }

        return result;
    }

	// Below a million the digits are grouped with spaces, larger values get a scaled number and a suffix
	public static String formatNumber(double value, int decimals) {
        String base = toPlainDigits(value);
        if (base.length() < 7) {
            int pos = base.length();
            int sep = 0;
            // Walks back from the end and puts a space before each group of three digits, so
            // "1234" becomes "1 234" and "123456" becomes "123 456".
            for (; pos > 0; pos--) {
                sep++;
                if (sep == 4) {
                    base = base.substring(0, pos) + " " + base.substring(pos, base.length());
                    sep = 0;
                    pos++;
                }
            }
        } else {
            // Each group of three digits beyond six moves one step along the suffix list.
            // "1234567" gives units = ceil(1 / 3) + 1 = 2 and hiddenDigits 6, so with decimals 3 it
            // becomes "1.234 MLN". A ten-digit number gives units 3 and "BLN". From units 12 on,
            // the suffix becomes "e1", "e2" and so on. Decimals must not exceed hiddenDigits.
            int units = (int)Math.ceil((base.length() - 6) / 3f) + 1;
            int hiddenDigits = units * 3;
            String word = "";
            if (units < 12)
                word = suffixes[units - 2];
            else
                word = "e" + (units - 11);
            base = (base.substring(0, base.length() - hiddenDigits) + "." +
                    base.substring(base.length() - hiddenDigits, base.length() - hiddenDigits + decimals) + " " + word);
        }
        return base;
    }

    public static int encodeAmount(int amount) {
        // Reversed by decodeAmount. For example, 2 becomes 160 << 4 = 2560, and 2560 >> 4 - 158
        // gives 2 again. This holds while (amount + 158) × 16 fits in an int.
        return (amount +158) << 4;
    }

    /**
     * The arithmetic shift drops the four zero bits that encodeAmount added, so this undoes
     * encodeAmount exactly.
     */
    public static int decodeAmount(int amount) {
        return (amount >> 4) - 158;
    }

    /**
     * For example, 1000 becomes 2040, and decodeTimestamp turns 2040 back into 1020 - 20 = 1000.
     * This holds while (ts + 20) × 2 fits in a long.
     */
    public static long encodeTimestamp(long ts) {
        return (ts + 20) << 1;
    }

    public static long decodeTimestamp(long ts) {
        return (ts >> 1) - 20;
    }

    /**
     * values must use the layout loadSaved parses. Flushing writes the preferences to storage, and
     * the reload puts the new rows into use only when their version is higher than the current
     * one.
     */
    public static void saveData(String values) {
        GameScreen.preferences.putString("k3Ga7Bw9Kq", encodeSaved(values, "k3Ga7Bw9Kq"));
        GameScreen.preferences.flush();
        loadSaved();
    }

    /**
     * Plain Base64 with no key. decodeText reverses it.
     */
    public static String encodeText(String text) {
        return Base64Coder.encodeString(text);
    }

    public static String decodeText(String text) {
        return Base64Coder.decodeString(text);
    }

    /**
     * Same joining rule as joinObjects, applied to ints.
     */
    public static String joinInts(String pad, int... array) {
        if (array == null || array.length == 0)
        {
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(array[0]);
        for (int i = 1; i < array.length; ++i)
        {
            buffer.append(pad);
            buffer.append(array[i]);
        }
        return buffer.toString();
    }

    /**
     * Type shipIndex × 3 + 2 is the ship's high fish. computeValue has already applied bonuses and
     * modifiers, and the ×50 scales that result.
     */
    public static double getSpecialValue() {
        return computeValue(session.board.shipIndex * 3 + 2) * 50;
    }

    public static int getCost(int item, int slot) {
        int level = session.items.getLevel(item, slot);
        if (level == 0)
            level++;
        // Level 0 costs the same as level 1. With rarity 2 and level 3, the cost is (2 + 2) × 5 +
        // 2 × 5 = 30.
        return (session.items.getRarity(item) + 2) * 5 + (level - 1) * 5;
    }

    /**
     * The fish price step of the current ship, for example 5 on ship 0.
     */
    public static double getFishPriceBonus() {
        return fishPrices[session.board.shipIndex][1];
    }

    /**
     * Base multiplier is 1.5 below ship 5 and 1.89 above it. On ship 5, levels[0] = 10 gives 1.8.
     * If slot 1 holds item 0 at rarity 0 and level 0, its 15 percent turns 1.5 into 1.725.
     */
    public static float getMultiplier() {
        float value;

        if (session.board.shipIndex < 5)
            value = 1.5f;
        else if (session.board.shipIndex == 5)
            value = 1.5f + session.upgrade.levels[0] * 0.03f;
        else
            value = 1.89f;

        float bonus = 1;
        // Modifier slots set to 0 add item 0 percentages here. Slots set to 1 feed getShotDamage,
        // and slots set to 2 feed computeValue.
        if (session.items.getSelectedItem(0) == 0)
            bonus += getPercent(0, 0);
        if (session.items.getSelectedItem(1) == 0)
            bonus += getPercent(0, 1);
        if (session.items.getSelectedItem(2) == 0)
            bonus += getPercent(0, 2);

        return value * bonus;
    }

    /**
     * Converts a whole percent to a fraction, so 35 becomes 0.35.
     */
    public static float getPercent(int item, int slot) {
        return FisherBalance.getOutfitBonusPercent(item, slot) / 100.0f;
    }

    public static int getOutfitBonusPercent(int item, int slot) {
        // Slot 3 has no slot offset and always yields 0. Only slots 0 to 2 index slotOffsets.
        if (slot == 3)
            return 0;
        // Example: slot 1 with rarity 2 and level 3 gives 15 + 10 + 10 = 35, which getPercent
        // turns into 0.35.
        int percent = FisherBalance.slotOffsets[slot] + (session.items.getRarity(item)) * 5;
        // Levels 0 and 1 add nothing, and each level after that adds 5.
        if (session.items.getLevel(item, slot) > 0)
            percent += (session.items.getLevel(item, slot) - 1) * 5;
        return percent;
    }

    /**
     * The cast applies to the table value before the multiplication, so any fraction of a minute
     * is dropped.
     */
    public static long getDurationMs(int fisher) {
        // The third fisherStats column is in minutes. Row 0's 5 gives 300000 ms, and row 8 gives 0.
        return (long)fisherStats[fisher][2] * 60 * 1000;
    }

    /**
     * Types 1000 to 1003 recurse on one of the ship's three basic types. The inner call already
     * applies item bonuses, rain, rounding and modifiers, and this call applies them once more to
     * the product.
     */
    public static double computeValue(int type) {
        double value;

        if (type == 1000)
            value = computeValue(session.board.shipIndex * 3 + 2) * 3;
        else if (type == 1001)
            value = computeValue(session.board.shipIndex * 3) * 0.5;
        else if (type == 1002)
            value = computeValue(session.board.shipIndex * 3 + 1) * 2;
        else if (type == 1003)
            value = computeValue(session.board.shipIndex * 3 + 2) * 2;
        else {
            // Types below 100 choose by type % 3. A remainder of 0 is the low value (fishPrice -
            // fishPriceStep), 1 the middle (fishPrice) and 2 the high (fishPrice + fishPriceStep).
            // For ship 0 these are 5, 10 and 15 before upgrades. Other types of 100 and above take
            // the low value.
            if (type < 100) {
                value = fishPrices[session.board.shipIndex][0];
                if (type % 3 == 0)
                    value -= fishPrices[session.board.shipIndex][1];
                else if (type % 3 == 2)
                    value += fishPrices[session.board.shipIndex][1];
            } else
                value = fishPrices[session.board.shipIndex][0] - fishPrices[session.board.shipIndex][1];
            // Each ship adds one step per level of its own upgrade slot. Ships 0, 4 and 7 read
            // levels[0] and the other ships up to 8 read levels[2]. Ship 0's middle fish at
            // levels[0] = 2 gives 10 + 5 × 2 = 20.
            if (session.board.shipIndex == 0)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[0];
            else if (session.board.shipIndex == 1)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
            else if (session.board.shipIndex == 2)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
            else if (session.board.shipIndex == 3)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
            else if (session.board.shipIndex == 4)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[0];
            else if (session.board.shipIndex == 5)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
            else if (session.board.shipIndex == 6)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
            else if (session.board.shipIndex == 7)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[0];
            else if (session.board.shipIndex == 8)
                value += fishPrices[session.board.shipIndex][1]*session.upgrade.levels[2];
        }

        // Each of the three slots holding item 2 adds that slot's percent.
        float bonus = 1;
        if (session.items.getSelectedItem(0) == 2)
            bonus += getPercent(2, 0);
        if (session.items.getSelectedItem(1) == 2)
            bonus += getPercent(2, 1);
        if (session.items.getSelectedItem(2) == 2)
            bonus += getPercent(2, 2);

        value = value * bonus;

        if (session.board.fishRainActive)
            value *= 1.2;
        // Rounds after the rain factor, so 20 × 1.2 gives 24.
        value = Math.round(value);

        return applyModifiers(value);
    }

    /**
     * Ship 4 with levels[2] = 5 gives 0.25 + 0.10 = 0.35.
     */
    public static float getRate() {
        float speed;
        // Ship 0 and any index above 8 fall to the last branch and get 0.
        if (session.board.shipIndex == 1)
            speed = session.upgrade.levels[1] * 0.05f;
        else if (session.board.shipIndex == 2 || session.board.shipIndex == 3)
            speed = 0.25f;
        else if (session.board.shipIndex == 4)
            speed = 0.25f + session.upgrade.levels[2] * 0.02f;
        else if (session.board.shipIndex == 5 || session.board.shipIndex == 6)
            speed = 0.47f;
        else if (session.board.shipIndex == 7)
            speed = 0.47f + session.upgrade.levels[1] * 0.02f;
        else if (session.board.shipIndex == 8)
            speed = 0.81f;
        else
            speed = 0f;
        return speed;
    }

    /**
     * Base damage is 10. It becomes 25 on ships above 6, and then item 1 slot percents scale it
     * the same way getMultiplier uses item 0.
     */
    public static float getShotDamage() {
        float damage = 10;
        if (session.board.shipIndex == 6)
            damage *= 1 + session.upgrade.levels[0] * 0.1f;
        else if (session.board.shipIndex > 6)
            damage *= 2.5f;

        float bonus = 1;
        if (session.items.getSelectedItem(0) == 1)
            bonus += getPercent(1, 0);
        if (session.items.getSelectedItem(1) == 1)
            bonus += getPercent(1, 1);
        if (session.items.getSelectedItem(2) == 1)
            bonus += getPercent(1, 2);

        return damage * bonus;
    }

    /**
     * Ships 0 and 1 get 1000000, far beyond the 40 to 60 range. Ship 2 shrinks 5 percent per
     * levels[1], so 50 at level 4 gives 40.
     */
    public static float bigFishDelay() {
        float delay = MathUtils.random(40, 60);
        if (session.board.shipIndex == 2)
            delay *= 1 - session.upgrade.levels[1] * 0.05f;
        else if (session.board.shipIndex > 2)
            delay *= 0.65f;
        else
            delay = 1000000f;
        return delay;
    }

    /**
     * Ships below 5 get 1000000. Ships above 5 keep 35 percent, so 100 becomes 35.
     */
    public static float crateDelay() {
        float delay = MathUtils.random(90, 120);
        if (session.board.shipIndex == 5)
            delay *= 1 - session.upgrade.levels[1] * 0.05f;
        else if (session.board.shipIndex > 5)
            delay *= 1 - 0.65f;
        else
            delay = 1000000f;
        return delay;
    }

    // Delays of the catches no upgrade speeds up: the gold fish, the trash and the ship's unfish.
    public static float smallFishDelay() {
        return MathUtils.random(30, 45);
    }

    public static float rockDelay() {
        return MathUtils.random(8, 12);
    }

    public static float fishDelay() {
        return MathUtils.random(15, 25);
    }

    /**
     * An absolute time in milliseconds, 5 to 10 minutes after now.
     */
    public static long nextEventTime() {
        return TimeUtils.millis() + MathUtils.random(5 * 60 * 1000, 10 * 60 * 1000);
    }

    /**
     * Ship 0 loses 10 percent per levels[2], so level 5 halves the duration. Every ship above 0
     * gets ×0.7.
     */
    public static float rollDuration() {
        float duration = MathUtils.random(180, 300);
        if (session.board.shipIndex == 0)
            duration *= 1 - (session.upgrade.levels[2] * 0.1f);
        else if (session.board.shipIndex > 0)
            duration *= 0.7f;
        return duration;
    }

    /**
     * Ship 0 is unscaled, ship 1 loses 10 percent per levels[0], and ships above 1 are halved.
     */
    public static float rollShortDuration() {
        float duration = MathUtils.random(90, 120);
        if (session.board.shipIndex == 1)
            duration *= 1 - (session.upgrade.levels[0] * 0.1f);
        else if (session.board.shipIndex > 1)
            duration *= 0.5f;
        return duration;
    }

    // The multipliers apply to the value as it was passed in
    private static double applyModifiers(double total) {
        // Tripled wins over doubled. Slot 0 items 100 to 103 then add 2, 0.5, 0.7 or 1 times base.
        // Any other item returns with only the doubling or tripling, so base 10 doubled with item
        // 101 gives 20 + 5 = 25.
        double base = total;
        if (session.board.tripled)
            total += total * 2;
        else if (session.board.doubled)
            total += total;

        double bonus = 0;
        if (session.items.getSelectedItem(0) != 100) {
            if (session.items.getSelectedItem(0) == 101)
                bonus = 0.5;
            else if (session.items.getSelectedItem(0) == 102)
                bonus = 0.7f;
            else if (session.items.getSelectedItem(0) == 103)
                bonus = 1;
            else
                return total;
        } else
            bonus = 2;

        total += base*bonus;

        return total;
    }

    /**
     * Draws a whole number between the ship's low and high fish values inclusive. Both ends come
     * from computeValue, so they already carry bonuses and modifiers.
     */
    private static double rollStatRange() {
        return MathUtils.random((long)computeValue(session.board.shipIndex * 3), (long)computeValue(session.board.shipIndex * 3 + 2));
    }

    public static double rollRandom() {
        return applyModifiers(rollStatRange());
    }

    public static double rollTripled() {
        return applyModifiers(rollStatRange() * 3);
    }

    public static double rollRevenue() {
        return applyModifiers(rollStatRange() * 50);
    }

    public static double rollRevenueAlt() {
        return applyModifiers(rollStatRange() * 3);
    }

    /**
     * Ship 7 scales by 10 percent per levels[2] and ships above 7 by 2.7. The floor then drops to
     * a multiple of ten, so 137 becomes 130.
     */
    public static double rollRoundedValue() {
        double value = rollStatRange() * 25;

        if (session.board.shipIndex == 7)
            value *= session.upgrade.levels[2] * 0.1f + 1;
        else if (session.board.shipIndex > 7)
            value *= 2.7f;

        value = Math.floor(value / 10) * 10;

        return applyModifiers(value);
    }

    public static int rollCount() {
        return MathUtils.random(150, 200);
    }

    public static int rollSmallCount() {
        return  MathUtils.random(8, 15);
    }

    public static int rollTinyCount() {
        return MathUtils.random(5, 15);
    }

    /**
     * Ships 0 and 1 get a fixed 999999. Ships 5 to 7 and any negative index fall into the ×2.1
     * branch, and ship 8 adds 5 percent per levels[0].
     */
    public static float rollScaledFactor() {
        float scale = MathUtils.random(5f, 10f);

        if (session.board.shipIndex == 0 || session.board.shipIndex == 1)
            scale = 999999;
        else if (session.board.shipIndex == 2)
            scale *= 1 + session.upgrade.levels[0] * 0.1f;
        else if (session.board.shipIndex == 3)
            scale *= 1 + session.upgrade.levels[0] * 0.1f;
        else if (session.board.shipIndex == 4)
            scale *= 1 + session.upgrade.levels[1] * 0.1f;
        else if (session.board.shipIndex <= 7)
            scale *= 2.1f;
        else if (session.board.shipIndex == 8)
            scale *= 1 + session.upgrade.levels[0] * 0.05f;
        else if (session.board.shipIndex > 8)
            scale *= 1.95f;

        return scale;
    }

    /**
     * Must run before any method that reads session. Calling it again draws a new offset, so
     * values built with the earlier addOffset no longer come back through subtractOffset.
     */
    public static void start(GameScreen screen) {
        FisherBalance.session = screen;
        FisherBalance.offset = MathUtils.random(1000, 10000);
        initTables();
    }

    /**
     * Fifteen minutes, that is 900000 milliseconds.
     */
    public static long getMaxWait() {
        return 15 * 60 * 1000;
    }

    public static long getMaxIdle() {
        return 15 * 60 * 1000;
    }

    /**
     * Ship 0 has 3 + levels[1] slots, ships 1 and 2 have 6, ship 3 has 6 + levels[1] and ships
     * from 4 on have 15. Negative indices give 0.
     */
    public static int getSlots() {
        int amount = 6;
        if (session.board.shipIndex == 0)
            amount = 3 + session.upgrade.levels[1];
        else if (session.board.shipIndex == 1 || session.board.shipIndex == 2)
            amount = 6;
        else if (session.board.shipIndex == 3)
            amount += session.upgrade.levels[1];
        else if (session.board.shipIndex >= 4)
            amount += 9;
        else
            amount = 0;
        return amount;
    }

    public static int openNowPrice(long readyTime) {
        // Integer division throughout. A ready time ten minutes ahead gives (10 + 1) / 4 = 2.
        return (int)(((readyTime - TimeUtils.millis()) / (1000 * 60) + 1)/4);
    }

    /**
     * 300 on ship 0, rising by 100 per ship to 1100 on ship 8.
     */
    public static int getBaseCapacity() {
        return 300 + session.board.shipIndex * 100;
    }

    public static double subtractOffset(double base) {
        return base - FisherBalance.offset;
    }

    public static double addOffset(double base) {
        return base + FisherBalance.offset;
    }

    /**
     * The next ship's price, for example 1300 on ship 0, and 0 on the last ship.
     */
    public static double shipPrice() {
        return FisherBalance.session.board.shipIndex + 1 == FisherBalance.shipPrices.length ? 0 : shipPrices[FisherBalance.session.board.shipIndex + 1];
    }

    public static String format(double total) {
        return FisherBalance.formatNumber(total, 3);
    }

    /**
     * Maps the sum of the three upgrade levels to a tier: 0 to 2 gives 0, 3 to 5 gives 1 and 6 or
     * more gives 2.
     */
    public static int fishTypeRange() {
        int sum = session.upgrade.levels[0] +
                session.upgrade.levels[1] +
                session.upgrade.levels[2];
        if (sum < 3)
            return 0;
        else if (sum < 6)
            return 1;
        else
            return 2;
    }

    public static int getMaxUpgradeLevel() {
        return FisherBalance.getMaxUpgradeLevel(FisherBalance.session.board.shipIndex);
    }

    /**
     * Everything the current ship costs, as counted by computeLevelTotal.
     */
    public static double getSum() {
        return FisherBalance.computeLevelTotal(FisherBalance.session.board.shipIndex);
    }

    /**
     * The current ship plus the next two. Indices past row 8 are clamped inside computeLevelTotal.
     */
    public static double getTotalSum() {
        double total = 0;
        total += FisherBalance.computeLevelTotal(FisherBalance.session.board.shipIndex);
        total += FisherBalance.computeLevelTotal(FisherBalance.session.board.shipIndex + 1);
        total += FisherBalance.computeLevelTotal(FisherBalance.session.board.shipIndex + 2);
        return total;
    }

    /**
     * Ship 6 shrinks the high fish value by 5 percent per levels[1], and ships above 6 keep a
     * quarter of it. Any value above getMaxIdle, which is 900000, returns 0.
     */
    public static double getCappedValue() {
        double value = computeValue(session.board.shipIndex * 3 + 2);

        if (session.board.shipIndex == 6)
            value *= 1f - session.upgrade.levels[1] * 0.05f;
        else if (session.board.shipIndex > 6)
            value *= 0.25f;

        return value > getMaxIdle() ? 0 : value;
    }

    public static int getConstantOne(int level) {
        return 1;
    }

}
