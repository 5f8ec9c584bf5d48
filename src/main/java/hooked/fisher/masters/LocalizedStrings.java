/*
 * Fills public static text fields for the game's interface and content. loadStrings reads
 * GameScreen.language and passes each two-variant pair through selectByIndex: language 1 picks the
 * first, escaped variant, language 2 the second, readable English one, and language 0 makes each
 * such entry empty. Fields start null and only hold text after a call. Each call allocates new
 * arrays, so the fields match the language only as of the latest call. Several arrays line up with
 * others by position, or by row and column, as their English variants show.
 */
package hooked.fisher.masters;

// Localized UI and content strings, filled in for the selected game language.
public class LocalizedStrings {
    // UI basics
    public static String shopButton;
    /**
     * The English variant names ads directly, while byWatchingAdsText and loadingAdsText further
     * down are lowercase fragments on the same subject. They are separate fields, and changing one
     * does not change the others.
     */
    public static String watchAdsButton;
    public static String privacyPolicyButton;
    /**
     * This is the heading for the language setting. languageName below holds the name of whichever
     * language was loaded, so the two are not interchangeable.
     */
    public static String languageLabel;
    public static String musicLabel;
    public static String soundLabel;
    /**
     * onLabel and offLabel are short upper-case toggle words in both variants. They are set next
     * to each other, so an edit to one pair usually calls for a matching edit to the other.
     */
    public static String onLabel;
    public static String offLabel;
    /**
     * Unlike the labels around it, the value depends on the loaded language itself rather than on
     * a fixed meaning. It is ENGLISH at language 2, the first variant at language 1, and empty at
     * language 0.
     */
    public static String languageName;
    public static String languageCode;
    public static String vibrationLabel;
    /**
     * A one-letter suffix in each variant, "s" at language 2. At language 0 it becomes empty like
     * the other pairs.
     */
    public static String secondsSuffix;
    public static String buyButton;
    public static String goFishButton;
    /**
     * The English variant is goFishButton's text plus an exclamation mark. The first variants
     * differ in their letters, not only in punctuation, so the two fields cannot stand in for each
     * other at language 1.
     */
    public static String goFishExclaimButton;
    public static String takeButton;
    /**
     * Both variants end with an exclamation mark. The English one is two words joined by
     * punctuation, while the first variant is a single word.
     */
    public static String fullTakeMessage;
    /**
     * At language 2 this gives TAKE, the same text as takeButton. The first variants of the two
     * differ, so merging the fields would change what language 1 shows.
     */
    public static String collectButton;
    public static String buyNewShipButton;
    /**
     * Lowercase in both variants and starting with "to" in English. It reads as the tail of a
     * sentence rather than a standalone label, as do isFullText, loadingAdsText,
     * byWatchingAdsText, loadCloudSaveText and progressLostWarning.
     */
    public static String openNewAreaHint;
    public static String buyFisherButton;
    public static String isFullText;
    public static String newShipBanner;
    public static String newFisherBanner;
    public static String improvedLabel;
    public static String missionLabel;
    public static String rewardLabel;
    public static String goldChestLabel;
    public static String goodBarrelLabel;
    public static String boostBoxLabel;
    /**
     * freeCashText, freeCrystalsText and freeBoostText end with an exclamation mark in both
     * variants. Their English forms share the word Free, yet each is a separate field with its own
     * first variant.
     */
    public static String freeCashText;
    public static String freeCrystalsText;
    public static String freeBoostText;
    public static String removeButton;
    public static String randomBoostLabel;
    public static String saveButton;
    /**
     * Holds two sentences in each variant, the second a drawn-out exclamation. It is longer than
     * the labels around it.
     */
    public static String helpText;
    public static String luckFisherLabel;
    public static String findMoreLabel;
    public static String cardsCollectedLabel;
    public static String propertyUnknownText;
    /**
     * This is one of the longer mixed-case labels. Because the English variant is three words, the
     * width a layout needs varies by language.
     */
    public static String totalIncomeMultiplierLabel;
    public static String inventoryButton;
    public static String newAreaOpenBanner;
    public static String newFishBanner;
    public static String newIncomeBanner;
    public static String thankYouCaptainText;
    /**
     * openNowButton and openButton get the same first variant, character for character. At
     * language 1 they show the same text, while at language 2 they read OPEN NOW and OPEN.
     */
    public static String openNowButton;
    public static String openButton;
    public static String levelUpButton;
    public static String newLabel;
    public static String exitButton;
    public static String comeBackCaptainText;
    public static String quitGameButton;
    public static String stayFishButton;
    public static String quitButton;
    public static String passiveIncomeLabel;
    /**
     * Both variants contain an embedded newline, so the text spans two lines at languages 1 and 2.
     */
    public static String welcomeBackText;
    /**
     * Three lines in each variant. The English wording ends on "earned", so it reads as an
     * unfinished sentence.
     */
    public static String whileYouRestedText;
    public static String doubleIncomeText;
    public static String loadingAdsText;
    public static String byWatchingAdsText;
    /**
     * Both variants are the literal "lv.". Only language 0, which empties it, gives a different
     * result.
     */
    public static String levelAbbrev;
    public static String chestLabel;
    public static String boostLabel;
    public static String equipButton;
    public static String unequipButton;
    public static String specialOfferLabel;
    public static String chestsLabel;
    public static String crystalsLabel;
    /**
     * equippedLabel and unequippedLabel are state words, while equipButton and unequipButton above
     * are the matching action words. Each of the four has its own pair.
     */
    public static String equippedLabel;
    public static String unequippedLabel;
    public static String youreHereText;
    public static String heyText;
    public static String developersLabel;
    /**
     * Each variant lists two lines joined by a newline.
     */
    public static String developerCredits;
    public static String completeLabel;
    public static String rateUsButton;
    public static String rateGameButton;
    /**
     * superSuitName, goldenParachuteName and boostSetName are mixed-case item names, unlike the
     * upper-case labels around them.
     */
    public static String superSuitName;
    public static String goldenParachuteName;
    public static String boostSetName;
    public static String beTheFastestText;
    /**
     * Both variants begin with an '@' token in place of a number. It is the only scalar field here
     * that carries one, so the text holds the '@' as written until something else replaces it.
     */
    public static String boostsPerSpeciesText;
    public static String captainText;
    public static String playedBeforeText;
    /**
     * Three lines in each variant, ending with a question mark. continueButton and restartButton
     * below are the two upper-case answers.
     */
    public static String continuePrompt;
    public static String continueButton;
    public static String restartButton;
    public static String loadCloudSaveText;
    /**
     * A lowercase fragment ending in an exclamation mark. loadCloudSaveText just above is the
     * other lowercase fragment in this group.
     */
    public static String progressLostWarning;
    public static String incomingMessageTitle;
    public static String updateNowButton;
    /**
     * updateNowButton and downloadNowButton share the trailing word NOW in English but have
     * different first variants.
     */
    public static String downloadNowButton;
    public static String recommendButton;
    public static String updateDescriptionText;
    public static String happyChanceLabel;
    /**
     * happyChanceLabel, yourPrizeLabel and spinWheelButton are upper case in both variants.
     * spinWheelButton is the only one of the three phrased as an action.
     */
    public static String yourPrizeLabel;
    public static String spinWheelButton;
    public static String boostPackLabel;
    public static String epicChestLabel;
    public static String fastImprovementLabel;
    public static String theCoolestLabel;
    public static String coolStuffLabel;
    public static String fullUpgradeLabel;
    public static String epicPackLabel;
    /**
     * The last scalar field that goes through selectByIndex. Every field above it is rebuilt on
     * each loadStrings call, in declaration order.
     */
    public static String goldPackLabel;

    // Upgrade names and their bonus texts
    public static String[] upgradeNames;
    /**
     * Parallel to upgradeNames: same length, same order.
     */
    public static String[] upgradeBonusTexts;

    // Location names and chest/store copy
    public static String[] locationNames;
    /**
     * Six entries, index-aligned with chestDescriptions. At language 2, index 0 DAILY pairs with
     * "Every 12 hours gives boosts, crystals and gold". Index 3 RARE pairs with "4 simple + 3 good
     * + 1 epic item".
     */
    public static String[] chestRarityNames;
    /**
     * Both variants carry the same bracketed hex tags in the same order; only the words between
     * the tags differ.
     */
    public static String[] chestDescriptions;

    // Notifications, tutorial, captain titles and match copy
    public static String[] shipMessages;
    /**
     * tapToStartText, tapToBattleText and tapToOpenText are assigned plain English literals in
     * loadStrings rather than pairs. They read the same at every language, including language 0,
     * where the pair-based fields become empty.
     */
    public static String tapToStartText;
    public static String tapToBattleText;
    public static String tapToOpenText;
    /**
     * Fourteen entries, with each first variant and English variant describing the same step. Some
     * entries break into lines differently between the two variants.
     */
    public static String[] tutorialMessages;
    public static String[] boatAdTexts;
    /**
     * Eight entries, several with an embedded newline. captainTitles and failureMessages both have
     * eight entries.
     */
    public static String[] captainTitles;
    public static String[] failureMessages;
    public static String[] seaTitles;
    /**
     * Its percentages are written out in the text, not left as '@'. It has four entries, the same
     * count as seaTitles.
     */
    public static String[] incomeBonusTexts;

    // Equipment and mission texts
    public static String[] outfitSlotNames;
    /**
     * Six entries, and each holds one '@' token in both variants. Some entries are exact repeats
     * of others.
     */
    public static String[] catchActionTexts;
    /**
     * Five rows of four entries. Each column follows the order of outfitSlotNames: helmet,
     * clothes, tattoo, drone.
     */
    public static String[][] outfitNames;
    /**
     * Same five-by-four shape as outfitNames, so outfitBonusTexts[r][c] describes
     * outfitNames[r][c].
     */
    public static String[][] outfitBonusTexts;

    // Populates all runtime strings for the selected game language.
    public static void loadStrings() {
        // Every selectByIndex call reads GameScreen.language afresh, so the language must be set
        // before this method runs. Each pair lists the escaped variant first and the English
        // variant second, which matches the rule that language 1 takes the first argument and
        // language 2 the second.
        shopButton = selectByIndex("\u041c\u0410\u0413\u0410\u0417\u0418\u041d", "SHOP");
        selectByIndex("\u0423\u041b\u0423\u0427\u0428\u0415\u041d\u0418\u0415", "UP");
        watchAdsButton = selectByIndex("\u0421\u041c\u041e\u0422\u0420\u0415\u0422\u042c", "WATCH ADS");
        privacyPolicyButton = selectByIndex("\u041f\u041e\u041b\u0418\u0422\u0418\u041a\u0410 \u041a\u041e\u041d\u0424\u0418\u0414\u0415\u041d\u0426\u0418\u0410\u041b\u042c\u041d\u041e\u0421\u0422\u0418", "PRIVACY POLICY");
        languageLabel = selectByIndex("\u042f\u0417\u042b\u041a", "LANGUAGE");
        musicLabel = selectByIndex("\u041c\u0423\u0417\u042b\u041a\u0410", "MUSIC");
        soundLabel = selectByIndex("\u0417\u0412\u0423\u041a", "SOUND");
        onLabel = selectByIndex("\u0412\u041a\u041b", "ON");
        offLabel = selectByIndex("\u0412\u042b\u041a\u041b", "OFF");
        // Here language 2 yields ENGLISH and language 1 yields the first variant's own language
        // name. The field therefore names whatever language is active at the time of loading.
        languageName = selectByIndex("\u0420\u0423\u0421\u0421\u041a\u0418\u0419", "ENGLISH");
        // The only pair given as plain two-letter codes. It is "ru" at language 1, "en" at
        // language 2, and empty at language 0 like every other pair.
        languageCode = selectByIndex("ru", "en");
        vibrationLabel = selectByIndex("\u0412\u0418\u0411\u0420\u0410\u0426\u0418\u042f", "VIBRATION");
        secondsSuffix = selectByIndex("\u0441", "s");
        buyButton = selectByIndex("\u041a\u0423\u041f\u0418\u0422\u042c", "BUY");
        goFishButton = selectByIndex("\u0420\u042b\u0411\u0410\u041b\u0418\u0422\u042c", "GO FISH");
        goFishExclaimButton = selectByIndex("\u041f\u041b\u042b\u0422\u042c!", "GO FISH!");
        takeButton = selectByIndex("\u0412\u0417\u042f\u0422\u042c", "TAKE");
        fullTakeMessage = selectByIndex("\u0412\u042b\u0422\u0410\u0429\u0418\u0422\u042c!", "FULL! TAKE!");
        // The English variant repeats takeButton's TAKE, while the first variant is a different
        // word from takeButton's. The two fields hold the same text only at language 2.
        collectButton = selectByIndex("\u0417\u0410\u0411\u0420\u0410\u0422\u042c", "TAKE");
        buyNewShipButton = selectByIndex("\u041d\u041e\u0412\u042b\u0419 \u041a\u041e\u0420\u0410\u0411\u041b\u042c", "BUY NEW SHIP");
        openNewAreaHint = selectByIndex("\u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043d\u043e\u0432\u0443\u044e \u043e\u0431\u043b\u0430\u0441\u0442\u044c", "to open a new area");
        buyFisherButton = selectByIndex("\u041a\u0443\u043f\u0438\u0442\u044c \u0440\u044b\u0431\u0430\u043a\u0430", "Buy fisher");
        isFullText = selectByIndex("\u043f\u043e\u043b\u043e\u043d", "is full");
        newShipBanner = selectByIndex("\u041d\u041e\u0412\u042b\u0419 \u041a\u041e\u0420\u0410\u0411\u041b\u042c!", "NEW SHIP!");
        newFisherBanner = selectByIndex("\u041d\u041e\u0412\u042b\u0419 \u0420\u042b\u0411\u0410\u041a!", "NEW FISHER!");
        improvedLabel = selectByIndex("\u0423\u041b\u0423\u0427\u0428\u0415\u041d\u041e", "IMPROVED");
        missionLabel = selectByIndex("\u041c\u0418\u0421\u0421\u0418\u042f", "MISSION");
        rewardLabel = selectByIndex("\u041d\u0430\u0433\u0440\u0430\u0434\u0430", "Reward");
        goldChestLabel = selectByIndex("\u0417\u041e\u041b\u041e\u0422\u041e\u0419 \u0421\u0423\u041d\u0414\u0423\u041a", "GOLD CHEST");
        goodBarrelLabel = selectByIndex("\u0425\u041e\u0420\u041e\u0428\u0410\u042f \u0411\u041e\u0427\u041a\u0410", "GOOD BARREL");
        boostBoxLabel = selectByIndex("\u042f\u0429\u0418\u041a \u0421 \u0411\u0423\u0421\u0422\u041e\u041c", "BOOST BOX");
        freeCashText = selectByIndex("\u0411\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0435 \u0434\u0435\u043d\u044c\u0433\u0438!", "Free cash!");
        freeCrystalsText = selectByIndex("\u0411\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0435 \u043a\u0440\u0438\u0441\u0442\u0430\u043b\u044b!", "Free crystals!");
        freeBoostText = selectByIndex("\u0411\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u044b\u0439 \u0431\u0443\u0441\u0442!", "Free Boost!");
        removeButton = selectByIndex("\u0423\u0411\u0420\u0410\u0422\u042c", "REMOVE");
        randomBoostLabel = selectByIndex("\u0421\u043b\u0443\u0447\u0430\u0439\u043d\u044b\u0439 \u0431\u0443\u0441\u0442", "Random boost");
        saveButton = selectByIndex("\u0421\u041f\u0410\u0421\u0422\u0418", "SAVE");
        helpText = selectByIndex("\u041d\u0430 \u043f\u043e\u043c\u043e\u0449\u044c! \u0410\u0430\u0430\u0430\u0430\u0430\u0430!!!", "Help! Aaaaaaa!!!");
        luckFisherLabel = selectByIndex("\u0423\u0414\u0410\u0427\u0410 \u0420\u042b\u0411\u0410\u041a\u0410", "LUCK FISHER");
        findMoreLabel = selectByIndex("\u041d\u0430\u0439\u0434\u0438 \u0435\u0449\u0451", "Find more");
        cardsCollectedLabel = selectByIndex("\u041a\u0430\u0440\u0442\u044b \u0441\u043e\u0431\u0440\u0430\u043d\u044b", "Cards collected");
        propertyUnknownText = selectByIndex("\u0421\u0432\u043e\u0439\u0441\u0442\u0432\u043e \u043d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u043e", "Property unknown");
        totalIncomeMultiplierLabel = selectByIndex("\u041c\u043d\u043e\u0436\u0438\u0442\u0435\u043b\u044c \u0432\u0441\u0435\u0433\u043e \u0434\u043e\u0445\u043e\u0434\u0430", "Total income multiplier");
        inventoryButton = selectByIndex("\u0418\u041d\u0412\u0415\u041d\u0422\u0410\u0420\u042c", "INVENTORY");
        newAreaOpenBanner = selectByIndex("\u041e\u0422\u041a\u0420\u042b\u0422\u0410 \u041d\u041e\u0412\u0410\u042f \u0417\u041e\u041d\u0410", "NEW AREA OPEN");
        newFishBanner = selectByIndex("\u041d\u041e\u0412\u0410\u042f \u0420\u042b\u0411\u0410", "NEW FISH");
        newIncomeBanner = selectByIndex("\u041d\u041e\u0412\u042b\u0419 \u0414\u041e\u0425\u041e\u0414", "NEW INCOME");
        thankYouCaptainText = selectByIndex("\u0421\u043f\u0430\u0441\u0438\u0431\u043e, \u043a\u0430\u043f\u0438\u0442\u0430\u043d!", "Thank you, captain!");
        // Same first variant as openButton on the next line. Only the English variants differ, by
        // the added NOW.
        openNowButton = selectByIndex("\u041e\u0422\u041a\u0420\u042b\u0422\u042c", "OPEN NOW");
        openButton = selectByIndex("\u041e\u0422\u041a\u0420\u042b\u0422\u042c", "OPEN");
        levelUpButton = selectByIndex("\u0423\u041b\u0423\u0427\u0428\u0418\u0422\u042c", "LEVEL UP");
        newLabel = selectByIndex("\u041d\u041e\u0412\u042b\u0419", "NEW");
        exitButton = selectByIndex("\u0412\u042b\u0425\u041e\u0414", "EXIT");
        comeBackCaptainText = selectByIndex("\u0412\u043e\u0437\u0432\u0440\u0430\u0449\u0430\u0439\u0441\u044f, \u043a\u0430\u043f\u0438\u0442\u0430\u043d!", "Come back, captain!");
        quitGameButton = selectByIndex("\u0412\u044b\u0439\u0442\u0438 \u0438\u0437 \u0438\u0433\u0440\u044b", "Quit game");
        stayFishButton = selectByIndex("\u041e\u0421\u0422\u0410\u0422\u042c\u0421\u042f", "STAY FISH");
        quitButton = selectByIndex("\u0412\u042b\u0419\u0422\u0418", "QUIT");
        passiveIncomeLabel = selectByIndex("\u041f\u0410\u0421\u0421\u0418\u0412\u041d\u042b\u0419 \u0414\u041e\u0425\u041e\u0414", "PASSIVE INCOME");
        // The newline sits after the comma in both variants, so CAPTAIN appears on its own line
        // either way.
        welcomeBackText = selectByIndex("\u0421 \u0412\u041e\u0417\u0412\u0420\u0410\u0429\u0415\u041d\u0418\u0415\u041c,\n\u041a\u0410\u041f\u0418\u0422\u0410\u041d!", "WELCOME BACK,\nCAPTAIN!");
        whileYouRestedText = selectByIndex("\u041f\u043e\u043a\u0430 \u0442\u044b \u043e\u0442\u0434\u044b\u0445\u0430\u043b,\n\u0442\u0432\u043e\u0438 \u0440\u044b\u0431\u0430\u043a\u0438\n\u0437\u0430\u0440\u0430\u0431\u043e\u0442\u0430\u043b\u0438", "While you rested,\nyour fishermen\nearned");
        doubleIncomeText = selectByIndex("\u0423\u0414\u0412\u041e\u0418\u0422\u042c!", "DOUBLE INCOME!");
        loadingAdsText = selectByIndex("\u0437\u0430\u0433\u0440\u0443\u0437\u043a\u0430 \u0440\u0435\u043a\u043b\u0430\u043c\u044b...", "loading ads...");
        byWatchingAdsText = selectByIndex("\u0437\u0430 \u043f\u0440\u043e\u0441\u043c\u043e\u0442\u0440 \u0440\u0435\u043a\u043b\u0430\u043c\u044b", "by watching ads");
        // The two variants are identical, so this pair matters only because language 0 still
        // empties it.
        levelAbbrev = selectByIndex("lv.", "lv.");
        chestLabel = selectByIndex("\u0421\u0423\u041d\u0414\u0423\u041a", "CHEST");
        boostLabel = selectByIndex("\u0411\u0423\u0421\u0422", "BOOST");
        equipButton = selectByIndex("\u041d\u0410\u0414\u0415\u0422\u042c", "EQUIP");
        unequipButton = selectByIndex("\u0421\u041d\u042f\u0422\u042c", "UNEQUIP");
        specialOfferLabel = selectByIndex("\u0421\u041f\u0415\u0426 \u041d\u0410\u0411\u041e\u0420", "SPECIAL OFFER");
        chestsLabel = selectByIndex("\u0421\u0423\u041d\u0414\u0423\u041a\u0418", "CHESTS");
        crystalsLabel = selectByIndex("\u041a\u0420\u0418\u0421\u0422\u0410\u041b\u042b", "CRYSTALS");
        equippedLabel = selectByIndex("\u041d\u0410\u0414\u0415\u0422\u041e", "EQUIPPED");
        unequippedLabel = selectByIndex("\u0421\u041d\u042f\u0422\u041e", "UNEQUIPPED");
        youreHereText = selectByIndex("\u0422\u042b \u0422\u0423\u0422!", "YOU'RE HERE!");
        heyText = selectByIndex("\u0425\u044d\u0439!", "Hey!");
        developersLabel = selectByIndex("\u0420\u0410\u0417\u0420\u0410\u0411\u041e\u0422\u0427\u0418\u041a\u0418", "DEVELOPERS");
        // A newline separates the two lines in both variants.
        developerCredits = selectByIndex("\u0414\u0436\u043e\u043d \u0414\u043e\u0443\n\u0414\u0436\u0435\u0439\u043d \u0420\u043e\u0443", "John Doe\nJane Roe");
        completeLabel = selectByIndex("\u0412\u042b\u041f\u041e\u041b\u041d\u0415\u041d\u0410", "COMPLETE");
        rateUsButton = selectByIndex("\u041e\u0426\u0415\u041d\u0418\u0422\u042c", "RATE US");
        rateGameButton = selectByIndex("\u041e\u0426\u0415\u041d\u0418\u0422\u0415 \u0418\u0413\u0420\u0423", "RATE THE GAME");
        superSuitName = selectByIndex("\u0421\u0443\u043f\u0435\u0440\u043a\u043e\u0441\u0442\u044e\u043c", "Super suit");
        goldenParachuteName = selectByIndex("\u0417\u043e\u043b\u043e\u0442\u043e\u0439 \u043f\u0430\u0440\u0430\u0448\u044e\u0442", "Golden parachute");
        boostSetName = selectByIndex("\u041d\u0430\u0431\u043e\u0440 \u0431\u0443\u0441\u0442\u043e\u0432", "Set of boosts");
        beTheFastestText = selectByIndex("\u0411\u0443\u0434\u044c \u0431\u044b\u0441\u0442\u0440\u0435\u0435 \u0432\u0441\u0435\u0445", "Be the fastest");
        // The '@' comes first in both variants, so the token sits at the very start of the text.
        boostsPerSpeciesText = selectByIndex("@ \u0431\u0443\u0441\u0442\u043e\u0432 \u043a\u0430\u0436\u0434\u043e\u0433\u043e \u0432\u0438\u0434\u0430", "@ boosts of each species");
        captainText = selectByIndex("\u041a\u0410\u041f\u0418\u0422\u0410\u041d!", "CAPTAIN!");
        playedBeforeText = selectByIndex("\u0422\u042b \u0418\u0413\u0420\u0410\u041b \u0420\u0410\u041d\u042c\u0428\u0415!", "YOU PLAYED BEFORE!");
        continuePrompt = selectByIndex("\u041f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c\n\u0441 \u043c\u0435\u0441\u0442\u0430 \u0433\u0434\u0435 \u0432\u044b\n\u043e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u043b\u0438\u0441\u044c?", "Continue\nfrom where\nyou left off?");
        continueButton = selectByIndex("\u041f\u0420\u041e\u0414\u041e\u041b\u0416\u0418\u0422\u042c", "CONTINUE");
        restartButton = selectByIndex("\u0417\u0410\u041d\u041e\u0412\u041e", "RESTART");
        loadCloudSaveText = selectByIndex("\u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u0438\u0437 \u043e\u0431\u043b\u0430\u043a\u0430", "load save from cloud");
        progressLostWarning = selectByIndex("\u043f\u0440\u043e\u0433\u0440\u0435\u0441\u0441 \u0431\u0443\u0434\u0435\u0442 \u043f\u043e\u0442\u0435\u0440\u044f\u043d!", "progress will be lost!");
        incomingMessageTitle = selectByIndex("\u0412\u0425\u041e\u0414\u042f\u0429\u0415\u0415 \u0421\u041e\u041e\u0411\u0429\u0415\u041d\u0418\u0415", "INCOMING MESSAGE");
        updateNowButton = selectByIndex("\u041e\u0411\u041d\u041e\u0412\u0418 \u0421\u0415\u0419\u0427\u0410\u0421", "UPDATE NOW");
        downloadNowButton = selectByIndex("\u0423\u0421\u0422\u0410\u041d\u041e\u0412\u0418 \u0421\u0415\u0419\u0427\u0410\u0421", "DOWNLOAD NOW");
        recommendButton = selectByIndex("\u0420\u0415\u041a\u041e\u041c\u0415\u041d\u0414\u0423\u0415\u041c", "RECOMMEND");
        updateDescriptionText = selectByIndex("\u0421 \u043a\u0430\u0436\u0434\u044b\u043c \u043e\u0431\u043d\u043e\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0438\u0433\u0440\u0430 \u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0441\u044f \u0438\u043d\u0442\u0435\u0440\u0435\u0441\u043d\u0435\u0435 \u0438 \u0441\u0442\u0430\u0431\u0438\u043b\u044c\u043d\u0435\u0435.", "With each update the game becomes more interesting and more stable.");
        happyChanceLabel = selectByIndex("\u0423\u0414\u0410\u0427\u041d\u042b\u0419 \u0428\u0410\u041d\u0421", "HAPPY CHANCE");
        yourPrizeLabel = selectByIndex("\u0422\u0412\u041e\u0419 \u041f\u0420\u0418\u0417", "YOUR PRIZE");
        spinWheelButton = selectByIndex("\u0412\u0420\u0410\u0429\u0410\u0422\u042c \u041a\u041e\u041b\u0415\u0421\u041e", "SPIN THE WHEEL");
        boostPackLabel = selectByIndex("\u0411\u0423\u0421\u0422 \u041d\u0410\u0411\u041e\u0420", "BOOST PACK");
        epicChestLabel = selectByIndex("\u042d\u043f\u0438\u0447\u0435\u0441\u043a\u0438\u0439 \u0441\u0443\u043d\u0434\u0443\u043a", "Epic chest");
        fastImprovementLabel = selectByIndex("\u0411\u044b\u0441\u0442\u0440\u0430\u044f \u043f\u0440\u043e\u043a\u0430\u0447\u043a\u0430", "Fast improvement");
        theCoolestLabel = selectByIndex("\u041a\u0440\u0443\u0447\u0435 \u0432\u0441\u0435\u0445", "The coolest");
        coolStuffLabel = selectByIndex("\u041a\u0440\u0443\u0442\u044b\u0435 \u0432\u0435\u0449\u0438", "Cool stuff");
        fullUpgradeLabel = selectByIndex("\u041f\u043e\u043b\u043d\u044b\u0439 \u0430\u043f\u0433\u0440\u0435\u0439\u0434", "Full upgrade");
        epicPackLabel = selectByIndex("\u042d\u041f\u0418\u041a \u041d\u0410\u0411\u041e\u0420", "EPIC PACK");
        goldPackLabel = selectByIndex("\u041d\u0410\u0411\u041e\u0420 \u0417\u041e\u041b\u041e\u0422\u0410", "GOLD PACK");


        // These assignments skip selectByIndex, so a language change does not affect them.
        tapToStartText = "TAP TO START";
        tapToBattleText = "TAP TO BATTLE!";
        tapToOpenText = "TAP-TAP TO OPEN";


        // Holds 27 entries, exactly as many as upgradeBonusTexts, and the English variants line up
        // entry by entry, e.g. MIDDLE FISHNET with fishnet size and LUCKY PEARL with find pearls.
        // Any insert or removal here must be mirrored there, or every later pairing shifts by one.
        upgradeNames = new String[]{
                selectByIndex("\u042e\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a", "JUNIOR FISHER"),
                selectByIndex("\u0421\u0420\u0415\u0414\u041d\u042f\u042f \u0421\u0415\u0422\u042c", "MIDDLE FISHNET"),
                selectByIndex("\u0411\u041e\u041a\u0421 \u0421 \u041f\u0420\u0415\u0414\u041c\u0415\u0422\u0410\u041c\u0418", "ITEMS BOX"),
                selectByIndex("\u0425\u041e\u0420\u041e\u0428\u0418\u0415 \u0411\u041e\u041a\u0421\u042b", "BEST BOX SEARCH"),
                selectByIndex("\u0410\u0412\u0422\u041e\u0420\u042b\u0411\u0410\u041b\u041a\u0410", "AUTO FISHING"),
                selectByIndex("\u042e\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a 2", "JUNIOR FISHER 2"),
                selectByIndex("\u041f\u041e\u0414\u0412\u041e\u0414\u041d\u042b\u0415 \u041c\u0418\u041d\u042b", "UNDERWATER MINE"),
                selectByIndex("\u041a\u0420\u0423\u041f\u041d\u0410\u042f \u0420\u042b\u0411\u0410", "BIG FISH"),
                selectByIndex("\u042e\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a 3", "JUNIOR FISHER 3"),
                selectByIndex("\u0425\u0418\u041c\u041e\u0422\u0425\u041e\u0414\u042b", "CHEMICAL WASTES"),
                selectByIndex("\u0425\u041e\u0420\u041e\u0428\u0410\u042f \u0421\u0415\u0422\u042c", "GOOD FISHNET"),
                selectByIndex("\u042e\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a 4", "JUNIOR FISHER 4"),
                selectByIndex("\u0423\u041c\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a", "SMART FISHER"),
                selectByIndex("\u0411\u0415\u0428\u0415\u041d\u042b\u0415 \u0422\u041e\u0420\u041f\u0415\u0414\u042b", "MAD TORPEDO"),
                selectByIndex("\u0410\u0412\u0422\u041e\u0420\u042b\u0411\u0410\u041b\u041a\u0410 2", "AUTO FISHING 2"),
                selectByIndex("\u041c\u041e\u0420\u0421\u041a\u0418\u0415 \u0414\u0420\u0423\u0417\u042c\u042f", "SEA FRIENDS"),
                selectByIndex("\u0416\u0415\u041c\u0427\u0423\u0413", "LUCKY PEARL"),
                selectByIndex("\u0423\u041c\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a 2", "SMART FISHER 2"),
                selectByIndex("\u0410\u0422\u0410\u041a\u0410 \u0411\u041e\u0421\u0421\u041e\u0412", "BOSS ATTACK"),
                selectByIndex("\u041c\u0410\u041b\u0415\u041d\u042c\u041a\u0418\u0419 \u0412\u041e\u0420", "LITTLE THIEF"),
                selectByIndex("\u0423\u041c\u041d\u042b\u0419 \u0420\u042b\u0411\u0410\u041a 3", "SMART FISHER 3"),
                selectByIndex("\u0411\u041e\u0413\u0410\u0422\u042b\u0419 \u0420\u042b\u0411\u0410\u041a", "RICH FISHER"),
                selectByIndex("\u0410\u0412\u0422\u041e\u0420\u042b\u0411\u0410\u041b\u041a\u0410 3", "AUTO FISHING 3"),
                selectByIndex("\u041a\u041b\u0410\u0414\u041e\u0418\u0421\u041a\u0410\u0422\u0415\u041b\u042c", "GOLD FINDER"),
                selectByIndex("\u042d\u041b\u0415\u041a\u0422\u0420\u041e\u0428\u041e\u041a", "ELECTROSHOCK"),
                selectByIndex("\u041a\u041e\u041c\u0410\u041d\u0414\u0418\u0420", "COMMANDER"),
                selectByIndex("\u0421\u0412\u0418\u0420\u0415\u041f\u042b\u0419 \u0420\u042b\u0411\u0410\u041a", "FIERCE FISHER")
        };


        // Entry i goes with upgradeNames[i]. Several texts repeat verbatim; the price-of-fish bonus
        // appears nine times. Entries are matched by position, so duplicates cannot be merged
        // without breaking the pairing. Every entry has one '@' in both variants, and the plus or
        // minus sign is written into the text.
        upgradeBonusTexts = new String[]{
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("+@ \u043e\u0431\u044a\u0435\u043c \u0441\u0435\u0442\u0438", "+@ fishnet size"),
                selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0431\u043e\u043a\u0441\u043e\u0432", "+@ % search boxes"),
                selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0441\u0443\u043d\u0434\u0443\u043a\u043e\u0432", "+@ % search chests"),
                selectByIndex("+@ % \u043a \u0430\u0432\u0442\u043e \u043b\u043e\u0432\u043b\u0435 \u0440\u044b\u0431\u044b", "+@ % auto catch"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("-@ % \u043e\u043f\u0430\u0441\u043d\u044b\u0445 \u043c\u0438\u043d", "-@ % dangerous mines"),
                selectByIndex("+@ % \u043a \u043b\u043e\u0432\u043b\u0435 \u043a\u0440\u0443\u0442\u043e\u0439 \u0440\u044b\u0431\u044b", "+@ % catch a cool fish"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("-@ % \u0431\u043e\u0447\u0435\u043a \u0441 \u043e\u0442\u0445\u043e\u0434\u0430\u043c\u0438", "-@ % bad barrels"),
                selectByIndex("+@ \u043e\u0431\u044a\u0435\u043c \u0441\u0435\u0442\u0438", "+@ fishnet size"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("-@ % \u0442\u044f\u0436\u0435\u043b\u044b\u0445 \u0442\u043e\u0440\u043f\u0435\u0434", "-@ % heavy torpedoes"),
                selectByIndex("+@ % \u043a \u0430\u0432\u0442\u043e \u043b\u043e\u0432\u043b\u0435 \u0440\u044b\u0431\u044b", "+@ % auto catch"),
                selectByIndex("+@ % \u0431\u043e\u043b\u044c\u0448\u0435 \u0440\u044b\u0431\u044b", "+@ % more fish"),
                selectByIndex("+@ % \u043d\u0430\u0439\u0442\u0438 \u0436\u0435\u043c\u0447\u0443\u0436\u0438\u043d\u0443", "+@ % find pearls"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("+@ % \u0443\u0440\u043e\u043d \u043e\u0440\u0443\u0436\u0438\u044f", "+@ % shot damage"),
                selectByIndex("-@ % \u043e\u0442 \u043a\u0440\u0430\u0436\u0438 \u0440\u044b\u0431\u044b", "-@ % loss of pelican"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish"),
                selectByIndex("+@ % \u043a \u0430\u0432\u0442\u043e \u043b\u043e\u0432\u043b\u0435 \u0440\u044b\u0431\u044b", "+@ % auto catch"),
                selectByIndex("+@ % \u043a \u0437\u043e\u043b\u043e\u0442\u0443 \u0432 \u0431\u043e\u0447\u043a\u0430\u0445", "+@ % gold in barrels"),
                selectByIndex("-@ % \u044d\u043b\u0435\u043a\u0442\u0440\u0438\u0447\u0435\u0441\u043a\u0438\u0445 \u0431\u0430\u0442\u0430\u0440\u0435\u0439", "-@ % electric batteries"),
                selectByIndex("+@ % \u043a \u0434\u043e\u0445\u043e\u0434\u0443 \u0440\u044b\u0431\u0430\u043a\u043e\u0432", "+@ % income of fishermen"),
                selectByIndex("+@ $ \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0440\u044b\u0431\u044b", "+@ $ price fish")
        };




        // Nine entries. A new array is built on each call, so code that kept the previous array
        // still sees the old language's text. Index 8 is the only name containing a digit.
        locationNames = new String[]{
                selectByIndex("\u0410\u043a\u0443\u043b\u0438\u0439 \u0420\u0438\u0444", "Shark Reef"),
                selectByIndex("\u041f\u0438\u0440\u0430\u0442\u0441\u043a\u0438\u0435 \u0412\u043e\u0434\u044b", "Pirate Waters"),
                selectByIndex("\u041a\u0438\u0442\u043e\u0432\u044b\u0439 \u0417\u0430\u043b\u0438\u0432", "Whale Bay"),
                selectByIndex("\u041b\u043e\u0433\u043e\u0432\u043e \u041a\u0440\u0430\u043a\u0435\u043d\u0430", "Kraken's Lair"),
                selectByIndex("\u0411\u0443\u0445\u0442\u0430 \u0411\u0435\u043d\u0434\u0435\u0440\u0430", "Bender Bay"),
                selectByIndex("\u041f\u0438\u0440\u0430\u043d\u0438\u0439 \u0411\u0435\u0440\u0435\u0433", "Piranha Beach"),
                selectByIndex("\u0413\u043b\u0443\u0431\u0438\u043d\u044b \u0421\u043a\u0430\u0442\u0430", "Stingray Depths"),
                selectByIndex("\u0420\u0430\u0439\u0441\u043a\u0438\u0439 \u041e\u0441\u0442\u0440\u043e\u0432", "Paradise Island"),
                selectByIndex("\u0422\u043e\u0447\u043a\u0430 9", "Point 9")
        };


        // Index i here lines up with chestDescriptions[i]. For example, index 1 SIMPLE goes with
        // "1 simple item", and index 4 EPIC goes with "4 good + 4 epic items" at language 2.
        chestRarityNames = new String[]{
                selectByIndex("\u0415\u0416\u0415\u0414\u041d\u0415\u0412\u041d\u042b\u0419", "DAILY"),
                selectByIndex("\u041f\u0420\u041e\u0421\u0422\u041e\u0419", "SIMPLE"),
                selectByIndex("\u0425\u041e\u0420\u041e\u0428\u0418\u0419", "GOOD"),
                selectByIndex("\u0420\u0415\u0414\u041a\u0418\u0419", "RARE"),
                selectByIndex("\u042d\u041f\u0418\u0427\u0415\u0421\u041a\u0418\u0419", "EPIC"),
                selectByIndex("\u0411\u041e\u0421\u0421", "BOSS")
        };


        // Each pair opens with a bracketed hex tag, and the tags appear in the same order in both
        // variants. Line breaks do not always match: index 2 has a newline in the first variant
        // but none in English.
        chestDescriptions = new String[]{
                selectByIndex("[#FFFFFF]\u041a\u0430\u0436\u0434\u044b\u0435 12 \u0447\u0430\u0441\u043e\u0432 \u0434\u0430\u0435\u0442 \u0431\u0443\u0441\u0442\u044b, \u043a\u0440\u0438\u0441\u0442\u0430\u043b\u044b \u0438 \u0437\u043e\u043b\u043e\u0442\u043e", "[#FFFFFF]Every 12 hours gives boosts, crystals and gold"),
                selectByIndex("[#0FBBF4]1 \u043f\u0440\u043e\u0441\u0442\u043e\u0439 [#FFFFFF]\u043f\u0440\u0435\u0434\u043c\u0435\u0442", "[#0FBBF4]1 simple [#FFFFFF]item"),
                selectByIndex("[#0FBBF4]3 \u043f\u0440\u043e\u0441\u0442\u044b\u0445 [#FFFFFF]+ [#00BF2B]1 \u0445\u043e\u0440\u043e\u0448\u0438\u0439 [#FFFFFF]\n\u043f\u0440\u0435\u0434\u043c\u0435\u0442", "[#0FBBF4]3 simple [#FFFFFF]+ [#00BF2B]1 good [#FFFFFF] items"),
                selectByIndex("[#0FBBF4]4 \u043f\u0440\u043e\u0441\u0442\u044b\u0445 [#FFFFFF]+ [#00BF2B]3 \u0445\u043e\u0440\u043e\u0448\u0438\u0445 [#FFFFFF]\n+ [#C5000D]1 \u044d\u043f\u0438\u0447\u0435\u0441\u043a\u0438\u0439 [#FFFFFF]\u043f\u0440\u0435\u0434\u043c\u0435\u0442", "[#0FBBF4]4 simple [#FFFFFF]+ [#00BF2B]3 good [#FFFFFF]\n+ [#C5000D]1 epic [#FFFFFF]item"),
                selectByIndex("[#00BF2B]4 \u0445\u043e\u0440\u043e\u0448\u0438\u0445 [#FFFFFF]+ [#C5000D]4 \u044d\u043f\u0438\u0447\u0435\u0441\u043a\u0438\u0445 [#FFFFFF]\u043f\u0440\u0435\u0434\u043c\u0435\u0442\u0430", "[#00BF2B]4 good [#FFFFFF]+ [#C5000D]4 epic [#FFFFFF]items"),
                selectByIndex("[#0FBBF4]3 \u043f\u0440\u043e\u0441\u0442\u044b\u0445 [#FFFFFF]+ [#00BF2B]1 \u0445\u043e\u0440\u043e\u0448\u0438\u0439", "[#0FBBF4]3 simple [#FFFFFF]+ [#00BF2B]1 good")
        };




        // Five entries, each a full sentence ending in an exclamation mark. Entry i in the first
        // variant and entry i in English are the same message.
        shipMessages = new String[]{
                selectByIndex("\u0422\u0432\u043e\u0439 \u043a\u043e\u0440\u0430\u0431\u043b\u044c \u0436\u0434\u0435\u0442 \u043d\u043e\u0432\u043e\u0433\u043e \u0437\u0430\u043f\u043b\u044b\u0432\u0430!", "Your ship is waiting for a new swim!"),
                selectByIndex("\u0420\u044b\u0431\u0430 \u0441\u0430\u043c\u0430 \u0441\u0435\u0431\u044f \u0432 \u0442\u0440\u044e\u043c \u043d\u0435 \u0437\u0430\u043a\u0438\u043d\u0435\u0442!", "The fish itself in the hold will not throw!"),
                selectByIndex("\u041f\u043e\u0440\u0430 \u043e\u0442\u043f\u0440\u0430\u0432\u043b\u044f\u0442\u044c\u0441\u044f \u043d\u0430 \u043f\u043e\u0438\u0441\u043a\u0438 \u0441\u043e\u043a\u0440\u043e\u0432\u0438\u0449!", "It's time to go in search of treasure!"),
                selectByIndex("\u041f\u0440\u0438\u0448\u043b\u043e \u0432\u0440\u0435\u043c\u044f \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0438\u0441\u0441\u043b\u0435\u0434\u043e\u0432\u0430\u043d\u0438\u0435 \u043c\u043e\u0440\u0435\u0439!", "It's time to continue exploring the seas!"),
                selectByIndex("\u041d\u0435 \u0432\u044b\u043d\u0443\u0436\u0434\u0430\u0439 \u043a\u043e\u043c\u0430\u043d\u0434\u0443 \u0438\u0441\u043a\u0430\u0442\u044c \u043d\u043e\u0432\u043e\u0433\u043e \u043a\u0430\u043f\u0438\u0442\u0430\u043d\u0430!", "Don't force the team to search for a new captain!")
        };


        // Fourteen entries. The last four each name one hazard (bombs, barrels, torpedoes,
        // batteries) and end with the same warning. Line counts can differ within an entry: index
        // 6 spans three lines in the first variant but one line in English.
        tutorialMessages = new String[]{
                selectByIndex("\u0423\u043f\u0440\u0430\u0432\u043b\u044f\u0439 \u0441\u0435\u0442\u044c\u044e - \u043b\u043e\u0432\u0438 \u0440\u044b\u0431\u0443! \u0421\u0442\u0430\u043d\u044c \u0441\u0430\u043c\u044b\u043c \u043a\u0440\u0443\u0442\u044b\u043c \u0440\u044b\u0431\u0430\u043a\u043e\u043c!", "Move the fishnet - catch fish! Become the coolest fisherman!"),
                selectByIndex("\u0421\u0435\u0442\u044c \u0437\u0430\u043f\u043e\u043b\u043d\u0435\u043d\u0430 - \u0432\u044b\u0442\u0430\u0441\u043a\u0438\u0432\u0430\u0439!", "The fishnet is full - pull out!"),
                selectByIndex("\u041a\u0430\u0447\u0430\u0439 \u0441\u0432\u043e\u044e \u043b\u043e\u0434\u043a\u0443 - \u043f\u043e\u043b\u0443\u0447\u0430\u0439 \u043d\u043e\u0432\u044b\u0435 \u0432\u043e\u0437\u043c\u043e\u0436\u043d\u043e\u0441\u0442\u0438!", "Improve your boat - get new features!"),
                selectByIndex("\u042d\u0439, \u0442\u0430\u043c \u043d\u0430 \u043a\u043e\u0440\u0430\u0431\u043b\u0435! \u041c\u044b \u043d\u0430\u0448\u043b\u0438 \u043a\u043b\u0430\u0434 \u0441 \u043a\u0440\u0443\u0442\u043e\u0439 \u044d\u043a\u0438\u043f\u0438\u0440\u043e\u0432\u043a\u043e\u0439.\n\u041e\u0442\u043a\u0440\u044b\u0432\u0430\u0439 \u0441\u043a\u043e\u0440\u0435\u0439!", "Hey there on the ship! We found a treasure with cool gear.\nOpen soon!"),
                selectByIndex("\u0422\u0443\u0442 \u0442\u044b \u043c\u043e\u0436\u0435\u0448\u044c \u043e\u0434\u0435\u0432\u0430\u0442\u044c \u0438 \u043f\u0440\u043e\u043a\u0430\u0447\u0438\u0432\u0430\u0442\u044c \u0441\u0432\u043e\u0435 \u043e\u0431\u043c\u0443\u043d\u0434\u0438\u0440\u043e\u0432\u0430\u043d\u0438\u0435!", "Here you can dress and pump your uniform!"),
                selectByIndex("\u041d\u0430\u0441\u0442\u043e\u044f\u0449\u0438\u0439 \u043c\u043e\u0440\u044f\u043a \u0438 \u043f\u0440\u043e\u0441\u0442\u043e \u043a\u0440\u0430\u0441\u0430\u0432\u0435\u0446!", "Real sailor and just handsome!"),
                selectByIndex("\u041a\u0430\u043f\u0438\u0442\u0430\u043d! \u0422\u044b \u043a\u0440\u0443\u0442!\n\u041b\u043e\u0434\u043a\u0430 \u043f\u0440\u043e\u043a\u0430\u0447\u0430\u043d\u0430.\n\u041d\u0430 \u043a\u0430\u0440\u0442\u0435 \u043c\u0438\u0440\u0430 \u043c\u043d\u043e\u0433\u043e \u043d\u043e\u0432\u043e\u0433\u043e!", "Captain! You are awesome! The boat is pumped. There are many new things on the world map!"),
                selectByIndex("\u0427\u0430\u0439\u043a\u0438 \u0432\u043e\u0440\u0443\u044e\u0442 \u0442\u0432\u043e\u044e \u0440\u044b\u0431\u0443!\n\u041e\u0442\u0433\u043e\u043d\u044f\u0439 \u0438\u0445 \u043e\u0442 \u0441\u0432\u043e\u0435\u0433\u043e \u0443\u043b\u043e\u0432\u0430.", "Gulls steal your fish!\nScare them away from your catch."),
                selectByIndex("\u0418\u0441\u043f\u043e\u043b\u044c\u0437\u0443\u0439 \u0443\u0441\u0438\u043b\u0435\u043d\u0438\u0435!\n\u0414\u0430 \u043d\u0430\u0447\u043d\u0435\u0442\u0441\u044f \u0434\u043e\u0436\u0434\u044c\n\u0438\u0437 \u0440\u044b\u0431\u044b \u0438 \u043f\u0440\u0438\u0431\u044b\u043b\u0438!", "Use gain! Let it rain\nfrom fish and profit!"),
                selectByIndex("\u0421\u0432\u0438\u0441\u0442\u0430\u0442\u044c \u0432\u0441\u0435\u0445 \u043d\u0430\u0432\u0435\u0440\u0445!\n\u0423\u0447\u0435\u043d\u044b\u0435 \u0440\u0430\u0441\u0442\u0435\u0440\u044f\u043b\u0438 \u0441\u0432\u043e\u0438 \u044f\u0449\u0438\u043a\u0438 \u0441 \u0443\u0441\u0438\u043b\u0435\u043d\u0438\u044f\u043c\u0438. \u0421\u043e\u0431\u0438\u0440\u0430\u0439 \u0438\u0445!", "All hands on deck!\nScientists have lost their boxes with reinforcements. Collect them!"),
                selectByIndex("\u0411\u043e\u043c\u0431\u044b - \u0432\u0437\u0440\u044b\u0432\u0430\u044e\u0442 \u0441\u0435\u0442\u044c\n\u0438 \u043c\u0435\u0448\u0430\u044e\u0442 \u0442\u0435\u0431\u0435 \u0440\u044b\u0431\u0430\u0447\u0438\u0442\u044c.\n\u041d\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u0439\u0441\u044f!", "Bombs - blast the fishnet\nand prevent you from fishing.\nDon't get caught!"),
                selectByIndex("\u0411\u043e\u0447\u043a\u0438 - \u0437\u0430\u0440\u0430\u0436\u0430\u044e\u0442 \u0441\u0435\u0442\u044c \u0438 \u0432\u0441\u0435 \u0432\u043e\u043a\u0440\u0443\u0433 \u0438 \u043c\u0435\u0448\u0430\u044e\u0442 \u0442\u0435\u0431\u0435 \u0440\u044b\u0431\u0430\u0447\u0438\u0442\u044c.\n\u041d\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u0439\u0441\u044f!", "Barrels - infect the fishnet and everything around and prevent you from fishing. Don't get caught!"),
                selectByIndex("\u0422\u043e\u0440\u043f\u0435\u0434\u044b - \u0432\u0437\u0440\u044b\u0432\u0430\u044e\u0442 \u0441\u0435\u0442\u044c\n\u0438 \u043c\u0435\u0448\u0430\u044e\u0442 \u0442\u0435\u0431\u0435 \u0440\u044b\u0431\u0430\u0447\u0438\u0442\u044c.\n\u041d\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u0439\u0441\u044f!", "Torpedoes - blast the fishnet\nand prevent you from fishing.\nDon't get caught!"),
                selectByIndex("\u0411\u0430\u0442\u0430\u0440\u0435\u0438 - \u044d\u043b\u0435\u043a\u0442\u0440\u0438\u0437\u0443\u044e\u0442 \u0441\u0435\u0442\u044c\n\u0438 \u043c\u0435\u0448\u0430\u044e\u0442 \u0442\u0435\u0431\u0435 \u0440\u044b\u0431\u0430\u0447\u0438\u0442\u044c.\n\u041d\u0435 \u043f\u043e\u043f\u0430\u0434\u0430\u0439\u0441\u044f!", "Batteries - electrify the fishnet\nand prevent you from fishing.\nDon't get caught!")
        };






        // Three entries. The newline positions differ between variants; for example, index 2 in
        // English keeps its first two sentences on one line.
        boatAdTexts = new String[]{
                selectByIndex("\u041f\u043e\u043a\u0443\u043f\u0430\u0439 \u043d\u043e\u0432\u044b\u0435 \u043b\u043e\u0434\u043a\u0438 - \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u0439 \u043b\u043e\u043a\u0430\u0446\u0438\u0438.\n\u041f\u043e\u043a\u043e\u0440\u0438 \u0432\u0435\u0441\u044c \u043e\u043a\u0435\u0430\u043d!", "Buy new boats - unlock locations.\nConquer the whole ocean!"),
                selectByIndex("\u0412\u043e\u0437\u044c\u043c\u0438 \u0432 \u043a\u043e\u043c\u0430\u043d\u0434\u0443 \u0440\u044b\u0431\u0430\u043a\u0430!\n\u041e\u043d \u0431\u0443\u0434\u0435\u0442 \u043b\u043e\u0432\u0438\u0442\u044c \u0440\u044b\u0431\u0443\n\u0438 \u043f\u0440\u0438\u043d\u043e\u0441\u0438\u0442\u044c \u043f\u0440\u0438\u0431\u044b\u043b\u044c.", "Take the team fisherman!\nHe will fish and\nmake a profit."),
                selectByIndex("\u0427\u0443\u0434\u043e\u0432\u0438\u0449\u0435 \u043d\u0430\u043f\u0430\u043b\u043e \u043d\u0430 \u0440\u044b\u0431\u0430\u043a\u0430!\n\u0421\u043f\u0430\u0441\u0430\u0439 \u0435\u0433\u043e \u0441\u043a\u043e\u0440\u0435\u0439!\n\u041c\u044b \u0441\u0432\u043e\u0438\u0445 \u043d\u0435 \u0431\u0440\u043e\u0441\u0430\u0435\u043c!", "The monster attacked the fisherman! Save him soon!\nWe do not throw ours!")
        };


        // Eight entries, and indexes 3 and 4 contain a newline in both variants.
        captainTitles = new String[]{
                selectByIndex("\u042f \u043a\u043e\u0440\u043e\u043b\u044c", "I'm a king"),
                selectByIndex("\u0411\u043e\u0433 \u0440\u044b\u0431\u0430\u043b\u043a\u0438", "God of fishing"),
                selectByIndex("\u041c\u043e\u0440\u0441\u043a\u043e\u0439 \u0432\u043e\u043b\u0447\u0430\u0440\u0430", "Sea wolf"),
                selectByIndex("\u041f\u043e\u0431\u0435\u0434\u0438\u0442\u0435\u043b\u044c\n\u043c\u043e\u0440\u0441\u043a\u0438\u0445 \u0433\u043b\u0443\u0431\u0438\u043d", "Winner\nof the deep sea"),
                selectByIndex("\u0420\u044b\u0431\u0430\u043b\u043a\u0430\n\u0433\u043e\u0440\u044f\u0447\u0430 \u0441\u0435\u0433\u043e\u0434\u043d\u044f", "Fishing\nis hot today"),
                selectByIndex("\u041b\u0443\u0447\u0448\u0438\u0439 \u0443\u043b\u043e\u0432", "Best catch"),
                selectByIndex("\u0417\u0430\u0431\u044a\u0435\u043c \u0442\u0440\u044e\u043c\u044b", "Taking hold"),
                selectByIndex("\u0420\u044b\u0431\u0430 \u043f\u043e\u043a\u043e\u0440\u044f\u0435\u0442\u0441\u044f \u043c\u043d\u0435", "Fish obeys me")
        };


        // Eight entries, the same count as captainTitles.
        failureMessages = new String[]{
                selectByIndex("\u041c\u0443\u0441\u043e\u0440\n\u0437\u0430\u0441\u043e\u0440\u044f\u0435\u0442 \u0441\u0435\u0442\u044c", "Garbage\nclogs the fishnet"),
                selectByIndex("\u041f\u043b\u043e\u0445\u043e\u0439 \u0443\u043b\u043e\u0432", "Bad catch"),
                selectByIndex("\u041e\u043f\u044f\u0442\u044c \u043c\u0443\u0441\u043e\u0440", "Trash again"),
                selectByIndex("\u0417\u0430\u0441\u043e\u0440\u0438\u043b\u0438 \u043c\u043e\u0440\u0435", "Littered sea"),
                selectByIndex("\u0413\u0434\u0435 \u0432\u0441\u044f \u0440\u044b\u0431\u0430?", "Where is all fish?"),
                selectByIndex("\u041d\u0435\u0432\u0435\u0437\u0435\u0442 \u0441\u0435\u0433\u043e\u0434\u043d\u044f", "Unlucky today"),
                selectByIndex("\u041d\u0435 \u043c\u043e\u0439 \u0434\u0435\u043d\u044c", "Not my day"),
                selectByIndex("\u0411\u043e\u043b\u044c\u0448\u043e\u0439 \u043f\u0440\u043e\u0432\u0430\u043b", "Big dip")
        };


        // Four entries. Index 1 keeps the Latin "Mr." at the start of the first variant as well as
        // the English one.
        seaTitles = new String[]{
                selectByIndex("\u041f\u043e\u0432\u0435\u043b\u0438\u0442\u0435\u043b\u044c \u043c\u043e\u0440\u0435\u0439", "Lord of the Seas"),
                selectByIndex("Mr. \u041f\u0440\u0435\u0437\u0438\u0434\u0435\u043d\u0442", "Mr. President"),
                selectByIndex("\u0421\u0443\u043f\u0435\u0440\u043c\u044b\u0448\u044c", "Supermouse"),
                selectByIndex("\u041a\u0440\u0430\u0441\u043d\u044b\u0439", "Hellfisher")
        };


        // The order is 200, 50, 70 and 100 percent, not ascending, so an entry is identified by
        // its position and not by its size.
        incomeBonusTexts = new String[]{
                selectByIndex("+200% \u043a \u0434\u043e\u0445\u043e\u0434\u0443", "+200% income"),
                selectByIndex("+50% \u043a \u0434\u043e\u0445\u043e\u0434\u0443", "+50% income"),
                selectByIndex("+70% \u043a \u0434\u043e\u0445\u043e\u0434\u0443", "+70% income"),
                selectByIndex("+100% \u043a \u0434\u043e\u0445\u043e\u0434\u0443", "+100% income")
        };


        // Four slot names in the same order as the columns of outfitNames and outfitBonusTexts.
        // For example, index 3 DRONE heads column 3, which holds each row's drone.
        outfitSlotNames = new String[]{
                selectByIndex("\u0428\u041b\u0415\u041c", "HELMET"),
                selectByIndex("\u041e\u0414\u0415\u0416\u0414\u0410", "CLOTHES"),
                selectByIndex("\u0422\u0410\u0422\u0423", "TATTOO"),
                selectByIndex("\u0414\u0420\u041e\u041d", "DRONE")
        };


        // Indexes 0, 2 and 4 are the same text, and indexes 1 and 5 are the same text. They stay
        // separate because each position is its own entry, and removing one would shift every
        // later index.
        catchActionTexts = new String[]{
                selectByIndex("\u041f\u043e\u0439\u043c\u0430\u0442\u044c @ \u0440\u044b\u0431", "Catch @ fish"),
                selectByIndex("\u041f\u0440\u043e\u0433\u043d\u0430\u0442\u044c @ \u0447\u0430\u0435\u043a", "Scare @ gulls"),
                selectByIndex("\u041f\u043e\u0439\u043c\u0430\u0442\u044c @ \u0440\u044b\u0431", "Catch @ fish"),
                selectByIndex("\u0421\u043f\u0430\u0441\u0442\u0438 \u0440\u044b\u0431\u0430\u043a\u043e\u0432 @ \u0440\u0430\u0437\u0430", "Save fishermen @ times"),
                selectByIndex("\u041f\u043e\u0439\u043c\u0430\u0442\u044c @ \u0440\u044b\u0431", "Catch @ fish"),
                selectByIndex("\u041f\u0440\u043e\u0433\u043d\u0430\u0442\u044c @ \u0447\u0430\u0435\u043a", "Scare @ gulls")
        };


        // Row r holds one four-piece set, with columns in outfitSlotNames order. For example,
        // outfitNames[1][3] is MILITARY DRONE and outfitNames[4][0] is DIVER MASK at language 2.
        outfitNames = new String[][]{
                {selectByIndex("\u0424\u0423\u0420\u0410\u0416\u041a\u0410", "SAILOR CAP"), selectByIndex("\u0422\u0415\u041b\u042c\u041d\u042f\u0428\u041a\u0410", "STRIPPED VEST"), selectByIndex("\u041c\u041e\u0420\u0421\u041a\u0410\u042f \u0422\u0410\u0422\u0423\u0418\u0420\u041e\u0412\u041a\u0410", "MARINE TATTOO"), selectByIndex("\u0414\u0420\u041e\u041d \u00ab\u0427\u0410\u0419\u041a\u0410-1\u00bb", "DRONE \u00abSEAGULL-1\u00bb")},
                {selectByIndex("\u0410\u0420\u041c\u0415\u0419\u0421\u041a\u0418\u0419 \u0428\u041b\u0415\u041c", "ARMY HELMET"), selectByIndex("\u041a\u0410\u041c\u0423\u0424\u041b\u042f\u0416\u041a\u0410", "CAMOUFLAGE"), selectByIndex("\u0411\u041e\u0415\u0412\u0410\u042f \u0422\u0410\u0422\u0423\u0418\u0420\u041e\u0412\u041a\u0410", "COMBAT TATTOO"), selectByIndex("\u0412\u041e\u0415\u041d\u041d\u042b\u0419 \u0414\u0420\u041e\u041d", "MILITARY DRONE")},
                {selectByIndex("\u0428\u041b\u042f\u041f\u0410 \u0420\u0410\u0417\u0411\u041e\u0419\u041d\u0418\u041a\u0410", "ROGUE HAT"), selectByIndex("\u041f\u0418\u0420\u0410\u0422\u0421\u041a\u0418\u0419 \u041a\u0410\u041c\u0417\u041e\u041b", "PIRATE CAMISOLE"), selectByIndex("\u041f\u0418\u0420\u0410\u0422\u0421\u041a\u0410\u042f \u041d\u0410\u041a\u041e\u041b\u041a\u0410", "PIRATE TATTOO"), selectByIndex("\u0417\u0410\u0425\u0412\u0410\u0427\u0415\u041d\u041d\u042b\u0419 \u0414\u0420\u041e\u041d", "CAPTURED DRONE")},
                {selectByIndex("\u0428\u0410\u041b\u042c \u041c\u0410\u0413\u0410", "SHAWL MAGICIAN"), selectByIndex("\u041c\u0410\u041d\u0422\u0418\u042f \u0427\u0410\u0420\u041e\u0414\u0415\u042f", "SORCERER MANTLE"), selectByIndex("\u0414\u0420\u0415\u0412\u041d\u0418\u0415 \u0421\u0418\u041c\u0412\u041e\u041b\u042b", "ANCIENT SYMBOLS"), selectByIndex("\u041c\u0410\u0413\u0418\u0427\u0415\u0421\u041a\u0418\u0419 \u0414\u0420\u041e\u041d", "MAGIC DRONE")},
                {selectByIndex("\u041c\u0410\u0421\u041a\u0410 \u0412\u041e\u0414\u041e\u041b\u0410\u0417\u0410", "DIVER MASK"), selectByIndex("\u041c\u041e\u0420\u0421\u041a\u041e\u0419 \u0421\u041a\u0410\u0424\u0410\u041d\u0414\u0420", "SEA SUIT"), selectByIndex("\u0422\u0410\u0422\u0423 \u041f\u041e\u0414\u0412\u041e\u0414\u041d\u0418\u041a\u0410", "SUBMARINER TATTOO"), selectByIndex("\u041f\u041e\u0414\u0412\u041e\u0414\u041d\u042b\u0419 \u0414\u0420\u041e\u041d", "UNDERWATER DRONE")}
        };

        // In each row, columns 0 to 2 repeat one '@' bonus text. Column 3 holds a fixed ability
        // with no '@'; for example, outfitBonusTexts[2][3] is "Shoot gulls" and
        // outfitBonusTexts[3][3] is "Destroys bombs".
        outfitBonusTexts = new String[][]{
                {selectByIndex("+@ % \u043a \u043a\u043e\u043b-\u0432\u0443 \u0440\u044b\u0431\u044b", "+@ % more fish"), selectByIndex("+@ % \u043a \u043a\u043e\u043b-\u0432\u0443 \u0440\u044b\u0431\u044b", "+@ % more fish"), selectByIndex("+@ % \u043a \u043a\u043e\u043b-\u0432\u0443 \u0440\u044b\u0431\u044b", "+@ % more fish"), selectByIndex("\u0423\u043d\u0438\u0447\u0442\u043e\u0436\u0430\u0435\u0442 \u043c\u0443\u0441\u043e\u0440", "Destroys trash")},
                {selectByIndex("+@ % \u043a \u0443\u0440\u043e\u043d\u0443 \u0431\u043e\u0441\u0441\u0430\u043c", "+@ % damage to bosses"), selectByIndex("+@ % \u043a \u0443\u0440\u043e\u043d\u0443 \u0431\u043e\u0441\u0441\u0430\u043c", "+@ % damage to bosses"), selectByIndex("+@ % \u043a \u0443\u0440\u043e\u043d\u0443 \u0431\u043e\u0441\u0441\u0430\u043c", "+@ % damage to bosses"), selectByIndex("\u0410\u0442\u0430\u043a\u0443\u0435\u0442 \u0431\u043e\u0441\u0441\u043e\u0432", "Attacks bosses")},
                {selectByIndex("+@ % \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0443\u043b\u043e\u0432\u0430", "+@ % cost of catch"), selectByIndex("+@ % \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0443\u043b\u043e\u0432\u0430", "+@ % cost of catch"), selectByIndex("+@ % \u043a \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0443\u043b\u043e\u0432\u0430", "+@ % cost of catch"), selectByIndex("\u041e\u0442\u0441\u0442\u0440\u0435\u043b\u0438\u0432\u0430\u0435\u0442 \u0447\u0430\u0435\u043a", "Shoot gulls")},
                {selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0441\u043e\u043a\u0440\u043e\u0432\u0438\u0449", "+@ % treasure hunting"), selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0441\u043e\u043a\u0440\u043e\u0432\u0438\u0449", "+@ % treasure hunting"), selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0441\u043e\u043a\u0440\u043e\u0432\u0438\u0449", "+@ % treasure hunting"), selectByIndex("\u0423\u043d\u0438\u0447\u0442\u043e\u0436\u0430\u0435\u0442 \u0431\u043e\u043c\u0431\u044b", "Destroys bombs")},
                {selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0440\u0443\u0431\u0438\u043d\u043e\u0432", "+@ % to search rubies"), selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0440\u0443\u0431\u0438\u043d\u043e\u0432", "+@ % to search rubies"), selectByIndex("+@ % \u043a \u043f\u043e\u0438\u0441\u043a\u0443 \u0440\u0443\u0431\u0438\u043d\u043e\u0432", "+@ % to search rubies"), selectByIndex("\u041b\u043e\u0432\u0438\u0442 \u0440\u044b\u0431\u0443", "Catching fish")}
        };


    }

    // Language 0 yields an empty string; otherwise the language number picks the variant (1 = first, 2 = second).
    private static String selectByIndex(String... texts) {
        // The language is read on every call and not cached, so a change to GameScreen.language
        // takes effect on the next loadStrings call.
        int language = GameScreen.language;
        // This check returns before indexing, so at language 0 the texts array is never read and
        // the number of arguments does not matter.
        if (language == 0) {
            return "";
        }
        // Language 1 reads texts[0] and language 2 reads texts[1]. Every call in loadStrings
        // passes exactly two texts, so language 3 or any negative value throws
        // ArrayIndexOutOfBoundsException. loadStrings then stops partway, leaving fields assigned
        // earlier in that call updated and later ones as they were.
        return texts[language - 1];
    }
}
