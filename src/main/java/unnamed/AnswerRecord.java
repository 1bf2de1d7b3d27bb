/*
 * Pairs ten fixed strings from one player's round with seven mutable marks and a marked flag. The
 * strings are the player's identity and seven category answers. There is one mark per category,
 * and each starts at -1, so a caller can tell an unmarked answer from one given 0. The setters
 * accept any int, and nothing here sets marked when a mark changes.
 */
package unnamed;

/** One player's answer sheet of a round, with the marks (0, 5 or 10; -1 = not marked yet) another player gives it. */
public class AnswerRecord {
    private final String uuid;
    private final String name;
    private final String avatar;
    private final String boy;
    private final String girl;
    private final String animal;
    private final String plant;
    private final String thing;
    private final String country;
    private final String job;
    /**
     * A plain sum of all seven marks right after construction gives -7, so -1 values must be told
     * apart from real marks before totals are made.
     */
    private int boyScore = -1;
    private int girlScore = -1;
    private int animalScore = -1;
    private int plantScore = -1;
    private int thingScore = -1;
    private int countryScore = -1;
    private int jobScore = -1;
    /**
     * Kept apart from the marks; setMarked is the only thing that changes it.
     */
    private boolean marked;

    /**
     * Takes uuid, name and avatar, then the answers for boy, girl, animal, plant, thing, country
     * and job; swapping two of these same-type arguments compiles but mislabels answers.
     */
    public AnswerRecord(String uuid, String name, String avatar, String boy, String girl, String animal, String plant, String thing, String country, String job) {
        this.uuid = uuid;
        this.name = name;
        this.avatar = avatar;
        this.boy = boy;
        this.girl = girl;
        this.animal = animal;
        this.plant = plant;
        this.thing = thing;
        this.country = country;
        this.job = job;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBoy() {
        return boy;
    }

    public String getGirl() {
        return girl;
    }

    public String getAnimal() {
        return animal;
    }

    public String getPlant() {
        return plant;
    }

    public String getThing() {
        return thing;
    }

    public String getCountry() {
        return country;
    }

    public String getJob() {
        return job;
    }

    public int getBoyScore() {
        return boyScore;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setBoyScore(int boyScore) {
        this.boyScore = boyScore;
    }

    public int getGirlScore() {
        return girlScore;
    }

    public void setGirlScore(int girlScore) {
        this.girlScore = girlScore;
    }

    public int getAnimalScore() {
        return animalScore;
    }

    public void setAnimalScore(int animalScore) {
        this.animalScore = animalScore;
    }

    public int getPlantScore() {
        return plantScore;
    }

    public void setPlantScore(int plantScore) {
        this.plantScore = plantScore;
    }

    public int getThingScore() {
        return thingScore;
    }

    public void setThingScore(int thingScore) {
        this.thingScore = thingScore;
    }

    public int getCountryScore() {
        return countryScore;
    }

    public void setCountryScore(int countryScore) {
        this.countryScore = countryScore;
    }

    public int getJobScore() {
        return jobScore;
    }

    public void setJobScore(int jobScore) {
        this.jobScore = jobScore;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
